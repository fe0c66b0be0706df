/*
 * Immutable share details: id, link, title, description and icon, all non-null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ShareInfoData(
    val id: Int,
    val share_url: String,
    val title: String,
    val desc: String,
    val icon: String,
)
