/*
 * Holds one config entry, with every field nullable and the payload type chosen by the caller.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TMConfigData<T>(
    val id: Int?,
    val key: String?,
    val payload: T?,
    val title: String?,
    val value1: String?,
    val value2: String?,
)
