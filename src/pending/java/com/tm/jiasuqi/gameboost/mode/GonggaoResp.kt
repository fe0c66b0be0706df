/*
 * Holds text in context; show_times defaults to 0 when omitted.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GonggaoResp(
    val context: String,
    val show_times: Int = 0,
)
