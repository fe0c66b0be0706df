/*
 * Carries a list of game ids, and os defaults to "android" unless given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AccGuideReq(
    val game_id: List<Int>,
    val os: String = "android"
)
