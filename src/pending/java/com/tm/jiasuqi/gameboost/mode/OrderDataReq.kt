/*
 * Holds a product id, an order channel that defaults to "mobile", and a nullable pay_way.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OrderDataReq(
    val product_id: Int,
    val order_channel: String = "mobile",
    val pay_way:String?
)
