package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransballsListRespData(
    val remind_count: Int?,
    val list: List<Product>?,
) {
    data class TransBallProduct(
        val product_name: String,
        val origin_price: Float,
        val product_price: Float,
        val id: Int
    )
}
