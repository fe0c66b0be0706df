/*
 * Maps an index to content(index, item), reading the item from the list first.
 */
package com.tm.jiasuqi.gameboost.ui

internal class IndexedItemContent(
    private val content: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = content(index, items[index])
}
