/*
 * Turns a per-item key function into an index-only lookup by reading items[index].
 */
package com.dd.jiasuqi.gameboost.ui

class PubgItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
