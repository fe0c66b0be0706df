/*
 * Remaining VIP time as Float seconds, with an expiry time string and an integer switch state.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VipTimeRemainRespData(
    val remain_second: Float,
    val expire_time: String,
    val switch_state: Int,
)
