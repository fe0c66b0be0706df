/*
 * Carries one login token, which may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming this class.
 */
@Keep
data class ShanyanLoginToken(
    val token: String?
)
