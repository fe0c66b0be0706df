/*
 * Holds two non-null strings, ticket and randstr, from a picture check.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PicCheckData(
    val ticket: String,
    val randstr: String
)
