/*
 * Carries a game_id and a platform_type that defaults to 1.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsConfigReq(
    val game_id: Int,
    val platform_type: Int = 1,
)
