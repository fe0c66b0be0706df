/*
 * Paged game-list request; only home_type lacks a default, so callers must supply it.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CnGameListReq(
    val platform: String = "android",
    var page: Int = 1,
    var page_size: Int = 50,
    var home_type: Int
)
