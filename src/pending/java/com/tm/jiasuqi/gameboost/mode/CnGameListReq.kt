/*
 * Paged request defaulting to page 1, 200 items per page and android; home_type has no default and
 * must be given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CnGameListReq(
    val platform: String = "android",
    var page: Int = 1,
    var page_size: Int = 200,
    var home_type: Int
)
