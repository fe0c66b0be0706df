/*
 * Holds one non-null out_order_sn string, unlike the nullable fields of the other models here.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PayData(
    val out_order_sn: String,
)
