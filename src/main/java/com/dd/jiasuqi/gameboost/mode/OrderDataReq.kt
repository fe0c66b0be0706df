/*
 * Describes an order for one product; the channel defaults to "mobile" and pay_way may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class OrderDataReq(
    val product_id: Int,
    val order_channel: String = "mobile",
    val pay_way: String?,
)
