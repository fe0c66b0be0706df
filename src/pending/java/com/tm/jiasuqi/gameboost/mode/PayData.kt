/*
 * Holds one order number string, out_order_sn, for a payment.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PayData(
    val out_order_sn: String
)
