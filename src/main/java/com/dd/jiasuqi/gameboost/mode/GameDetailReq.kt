/*
 * Carries a game id with fixed platform and bt defaults; only game_id can be reassigned.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameDetailReq(
    var game_id: Int,
    val platform: String = "android",
    val bt: Int = 2
)
