/*
 * One page of charge history: a list of items plus a total_count.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChargeHistoryData(
    val list: List<ChargeHisItem>,
    val total_count: Int,
) {
    /**
     * Every field here is a String, including id and pay_time.
     */
    @Keep
    data class ChargeHisItem(
        val order_number: String,
        val pay_time: String,
        val product_name: String,
        val id: String,
    )
}
