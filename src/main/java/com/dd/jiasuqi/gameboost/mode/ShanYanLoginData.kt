/*
 * Holds the login token string, kept intact under code shrinking.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ShanYanLoginData(
    val token: String
)
