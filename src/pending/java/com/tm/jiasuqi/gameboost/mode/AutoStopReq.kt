/*
 * Request that carries a time string and an integer op_type for auto-stop.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AutoStopReq(
    val time: String,
    val op_type: Int,
)
