/*
 * Config record with a payload type T picked by the caller; every other field is nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ConfigData<T>(
    val id: Int?,
    val key: String?,
    val payload: T,
    val title: String?,
    val value1: String?,
    val value2: String?
)
