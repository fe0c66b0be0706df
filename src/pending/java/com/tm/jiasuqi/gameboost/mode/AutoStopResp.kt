/*
 * Response that holds only the auto-stop time, as a string.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AutoStopResp(
    val time: String,
)
