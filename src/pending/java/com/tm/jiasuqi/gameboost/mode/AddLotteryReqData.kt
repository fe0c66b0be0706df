/*
 * Wraps one required source_type integer with no default, so every caller must supply it.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AddLotteryReqData (
    val source_type: Int
)
