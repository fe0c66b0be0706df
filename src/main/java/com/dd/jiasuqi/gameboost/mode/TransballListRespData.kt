/*
 * Response data holding a remaining count and a product list, both nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransballListRespData(
    val remind_count: Int?,
    val list: List<Product>?
)
