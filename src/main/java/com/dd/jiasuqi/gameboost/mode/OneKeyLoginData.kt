/*
 * Carries a single non-null token string for one-key login.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OneKeyLoginData(
    val token: String
)
