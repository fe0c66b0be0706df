/*
 * Turns a key function of index and game into a function of index alone by looking the game up in
 * items.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

class MoreListItemKey(
    val key: (Int, ServerData) -> Any,
    val items: List<ServerData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
