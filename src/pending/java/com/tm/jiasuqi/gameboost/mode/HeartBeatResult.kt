/*
 * Pairs a nullable LoginResultData.UserInfo with a nullable now_time string.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class HeartBeatResult(
    val user_info: LoginResultData.UserInfo?,
    val now_time: String?,
)
