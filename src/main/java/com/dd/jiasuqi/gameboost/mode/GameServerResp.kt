/*
 * Per-game server reply; mode defaults to socks and stays mutable, like user_id.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameServerResp(
    val game_id: Int,
    val game_type: Int,
    val info: Int = 0,
    var mode: String = "socks",
    var user_id: String = "",
)
