/*
 * Turns an index into the mapped list item; bad indices throw.
 */
package com.tm.jiasuqi.gameboost.ui

internal class IndexedItemMapper(
    private val mapper: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index])
}
