/*
 * Holds the ticket and randstr pair as two immutable strings.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PicCheckData(
    val ticket: String,
    val randstr: String
)
