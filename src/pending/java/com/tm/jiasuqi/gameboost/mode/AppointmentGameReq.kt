/*
 * Request for a page of appointment games. Only page has no default, so callers must pass it, even
 * if as null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AppointmentGameReq(
    val platform: String = "android",
    val page: Int?,
    val page_size: Int? = 50,
    val mine: Int? = null,
)
