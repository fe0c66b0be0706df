/*
 * Generic envelope holding an integer code, msg and info strings, and a typed data payload.
 */
package com.peldelin.jiasuqi.gameboost.base

import androidx.annotation.Keep

@Keep
data class OkResponse<out T>(
    val code: Int,
    val msg: String,
    val data: T,
    val info: String
)
