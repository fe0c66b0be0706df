/*
 * Adapts a per-item content-type function into an index-based lookup over items.
 */
package com.dd.jiasuqi.gameboost.ui

class ItemsContentTypeAdapter(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
