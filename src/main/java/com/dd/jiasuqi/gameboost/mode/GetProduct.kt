/*
 * Carries a single required client_type integer, with no default value.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GetProduct(
    val client_type: Int,
)
