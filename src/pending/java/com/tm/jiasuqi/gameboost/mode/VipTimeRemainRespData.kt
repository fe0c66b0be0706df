/*
 * Holds remain_second as a Float, expire_time as text and an Int switch_state.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VipTimeRemainRespData(
        val remain_second: Float,
        val expire_time: String,
        val switch_state: Int)
