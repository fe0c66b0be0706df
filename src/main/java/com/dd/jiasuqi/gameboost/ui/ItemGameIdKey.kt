/*
 * Returns an item's game_id, so items sharing a game_id give equal results.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

object ItemGameIdKey : Function1<ServerData, Any> {
    override fun invoke(
        item: ServerData,
    ): Any {
        return item.game_id
    }
}
