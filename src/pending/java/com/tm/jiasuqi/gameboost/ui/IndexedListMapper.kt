package com.tm.jiasuqi.gameboost.ui

// Applies the function to the list element at the given index.
class IndexedListMapper(
    private val function: (Any?) -> Any,
    private val list: List<Any?>
) : (Int) -> Any {

    /**
     * An index outside the list's bounds throws IndexOutOfBoundsException before the function
     * runs.
     */
    override fun invoke(index: Int): Any {
        return function(list[index])
    }
}
