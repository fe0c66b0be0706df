/*
 * Holds a lottery count plus share, sign-in and speed flags.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class LotteryTimesData(
    val lottery_cnt: Int,
    val is_share: Boolean,
    val is_sign_in: Boolean,
    val is_speed: Boolean
)
