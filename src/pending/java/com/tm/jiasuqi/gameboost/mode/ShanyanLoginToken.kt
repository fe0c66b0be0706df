/*
 * Wraps a login token that may be null, kept through shrinking.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ShanyanLoginToken(
    val token: String?
)
