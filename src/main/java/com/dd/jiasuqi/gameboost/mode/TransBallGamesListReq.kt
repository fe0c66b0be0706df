/*
 * Request payload for the games list, with platform_type defaulting to 1.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallGamesListReq(val platform_type: Int = 1)
