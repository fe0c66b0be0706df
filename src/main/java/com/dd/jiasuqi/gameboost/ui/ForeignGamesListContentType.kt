/*
 * Gives every row of this list a null content type; index must lie within items.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

internal class ForeignGamesListContentType(private val items: List<ServerData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
