/*
 * Holds one page of charge history entries together with a total count of all entries.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChargeHistoryData(
    val list: List<ChargeHisItem>,
    val total_count: Int
){

    @Keep
    data class ChargeHisItem(
        val order_id: String,
        val expire_time: String,
        val pay_time: String,
        val desc: String
    )
}
