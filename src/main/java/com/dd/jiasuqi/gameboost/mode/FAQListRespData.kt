/*
 * FAQ list result: a count plus a list whose entries are untyped, held as Any.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class FAQListRespData(
    val count: Int,
    val list: List<Any>
)
