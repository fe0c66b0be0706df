/*
 * Generic response wrapper; code defaults to -1, data to null, strings to empty.
 */
package com.dd.jiasuqi.gameboost.base

import androidx.annotation.Keep

@Keep
data class ApiResponse<out T>
    (
    val code: Int = -1,
    val msg: String = "",
    val data: T? = null,
    val info: String = "",
)
