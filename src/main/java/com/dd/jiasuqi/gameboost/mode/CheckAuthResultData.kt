/*
 * Result holding a Long timestamp, an Int code and an Int speed_time.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CheckAuthResultData(val timestamp: Long, val code: Int, val speed_time: Int)
