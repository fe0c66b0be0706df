/*
 * Has the same single token field as OneKeyLoginData, but here the token may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OneKeyLoginToken(
    val token: String?
)
