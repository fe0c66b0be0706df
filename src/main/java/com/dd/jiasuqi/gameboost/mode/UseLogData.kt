/*
 * Holds one usage log record: added flag, time, description and creation time.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UseLogData(
    val is_add: Boolean,
    val time: Int,
    val desc: String,
    val create_time: String,
)
