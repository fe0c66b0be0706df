/*
 * Holds a game id and type, info defaulting to 0, and a mutable mode (default socks) and user_id.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameServerResp(
    val game_id: Int,
    val game_type: Int,
    val info: Int = 0,
    var mode: String = "socks",
    var user_id: String = "",
)
