/*
 * Holds an upload reply's numeric code, its result text and an info message.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OkResponseUpload(
    val code: Int,
    val result: String,
    val info: String
)
