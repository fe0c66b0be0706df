/*
 * Wraps a single non-null list of string keys for configuration.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TMConfig(
    val keys: List<String>
)
