/*
 * Maps an index to its list item via a mapper that may yield null.
 */
package com.tm.jiasuqi.gameboost.ui

internal class NullableIndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
