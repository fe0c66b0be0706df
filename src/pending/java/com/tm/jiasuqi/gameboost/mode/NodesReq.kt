/*
 * Asks for nodes by area server ids and game; user_id is read from AppSettings on each
 * construction, and game_mode defaults to 0.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

import app.user.AppSettings

@Keep
data class NodesReq(
    val area_server_ids: List<Int>,
    var user_id: String = AppSettings.getUserId2(),
    var game_mode: Int = 0,
    val game_id: Int

)
