/*
 * Index-to-content-type function that reads from the given items list at each position.
 */
package com.dd.jiasuqi.gameboost.ui

class HotGamesListContentType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return items.get(index)?.let { null } ?: null
    }
}
