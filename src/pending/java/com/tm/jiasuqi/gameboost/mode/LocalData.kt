/*
 * Pairs a nullable id with a nullable app name; either may be absent.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class LocalData(
    val id: Int?,
    val app_name: String?
)
