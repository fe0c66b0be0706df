/*
 * Adapts a per-item key function into an index-based key lookup over items.
 */
package com.dd.jiasuqi.gameboost.ui

class ItemsKeyAdapter(private val key: (Any) -> Any, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
