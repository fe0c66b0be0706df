/*
 * Holds required context text plus show_times, which defaults to zero when omitted.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GonggaoResp(
    val context: String,
    val show_times: Int = 0
)
