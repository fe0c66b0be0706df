/*
 * Click handler for one tool. invoke() records an APPgame_tool tracking event, looks up the
 * current game by boostDuration's value, and then passes the tool, the controller and that game to
 * handleToolJump.
 */
package com.tm.jiasuqi.gameboost.ui

import acc.boostDuration
import acc.serverData
import androidx.navigation.NavHostController
import com.tm.jiasuqi.gameboost.mode.ToolDataV2
import util.gameAccListDao
import util.handleToolJump
import util.trackEvent

class ToolClickAction(
    val tool: ToolDataV2,
    val controller: NavHostController
) : Function0<Unit> {

    // Reports the tool click, then opens the tool for the current game.
    fun launchToolDetail() {
        val event = mapOf(
            "gameID" to boostDuration().value.toString(),
            "toolname" to tool.tool_name.toString(),
            "source" to "加速结果页",
            "gametype" to serverData()?.game_type.toString()
        )
        trackEvent("APPgame_tool", event)
        // gameInfo is null when either the DAO or the game is missing, and handleToolJump is still
        // called with it.
        val gameInfo = gameAccListDao()?.getGameById(boostDuration().value)
        handleToolJump(tool, controller, gameInfo)
    }

    override fun invoke() {
        launchToolDetail()
    }
}
