/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

internal class BookGamesListKey(
    private val key: (index: Int, item: ServerData) -> Any,
    private val items: List<ServerData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
