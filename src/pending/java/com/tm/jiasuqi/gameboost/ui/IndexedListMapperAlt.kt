package com.tm.jiasuqi.gameboost.ui

// Applies the function to the list element at the given index; the result may be null.
class IndexedListMapperAlt(
    private val function: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {

    /**
     * An index outside the list's bounds throws before the function runs; a null result passes
     * through.
     */
    override fun invoke(index: Int): Any? {
        return function(list[index])
    }
}
