/*
 * Config request keyed by game id; platform_type is 1 unless the caller sets it.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallConfigReq(
    val game_id: Int,
    val platform_type: Int = 1
)
