/*
 * Holds a search keyword plus paging; platform defaults to "android", and page and page_size stay
 * mutable, starting at page 1 of 50.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class SearchGameReq(
    val keyword: String,
    val platform: String = "android",
    var page: Int = 1,
    var page_size : Int = 50
)
