/*
 * Keys each row by the item's game_id and ignores the index.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

internal object CnGamesListGameId : (Int, ServerData) -> Any {
    override fun invoke(index: Int, item: ServerData): Any {
        return item.game_id
    }
}
