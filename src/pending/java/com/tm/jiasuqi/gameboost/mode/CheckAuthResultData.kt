/*
 * Auth-check result: a Long timestamp, an integer code and an integer speed_time.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CheckAuthResultData(
    val timestamp: Long,
    val code: Int,
    val speed_time: Int,
)
