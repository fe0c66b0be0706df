/*
 * Uses each game's game_id as its key and ignores the index, so games with the same id get the
 * same key.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

object MoreListKey : (Int, ServerData) -> Any {
    override fun invoke(index: Int, item: ServerData): Any {
        return item.game_id
    }
}
