/*
 * Wraps a list of gifts, each with a cdkey, item name, time value and creation time.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PubgMyGiftListData(
    val list: List<PubgGift>
) {
    @Keep
    data class PubgGift(
        val cdkey: String,
        val time_value: Int,
        val item_name: String,
        val create_time: String,
    )
}
