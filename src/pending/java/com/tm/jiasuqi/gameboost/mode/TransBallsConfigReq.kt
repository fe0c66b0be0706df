/*
 * Carries a game_id and a platform_type that is 1 unless another value is given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsConfigReq(
    val game_id: Int,
    val platform_type: Int = 1
)
