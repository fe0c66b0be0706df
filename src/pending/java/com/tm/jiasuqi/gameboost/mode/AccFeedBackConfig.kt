/*
 * Holds two boolean flags and two integer rule types, with names kept by @Keep.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AccFeedBackConfig(
    val new_user: Boolean,
    val rule_type: Int,
    val commented: Boolean,
    val rule_type_min: Int
)
