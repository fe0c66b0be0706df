/*
 * Holds only a platform_type, which is 1 when no value is passed.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsGamesListReq(
    val platform_type: Int = 1
)
