/*
 * Carries a game search keyword, defaulting to android platform, page 1, 50 per page.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * Keeps member names through code shrinking, so serialized keys like page_size stay unchanged.
 */
@Keep
data class SearchGameReq(
    val keyword: String,
    val platform: String = "android",
    var page: Int = 1,
    var page_size: Int = 50,
)
