/*
 * Builds a tool cell's click handler. It logs an analytics event, then passes the tool and the
 * navigation controller to gameToolItemClickV2.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accGameDetail
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.gameToolItemClickV2

fun AccelerateViewToolClick(
    item: ToolDataV2,
    navController: NavHostController
): () -> Unit {
    return {
        // The game ID and game type are read when the cell is tapped, not when the handler is
        // built. Because they go through string templates, a null value is sent as the text null.
        addSensorsEventV2(
            "APPgame_tool",
            mapOf(
                "gameID" to "${accGameId.value}",
                "toolname" to "${item.tool_name}",
                "source" to "加速结果页",
                "gametype" to "${accGameDetail?.game_info?.game_type}"
            )
        )
        gameToolItemClickV2(item, navController)
    }
}
