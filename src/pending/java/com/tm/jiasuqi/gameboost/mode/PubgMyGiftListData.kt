/*
 * Holds a list of gifts, each with a cdkey, duration, package name and creation time.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PubgMyGiftListData(
    val list: List<PubgGift>
) {
    @Keep
    data class PubgGift(
        val cdkey: String, //序號
        val time_value: Int, //時長
        val item_name: String, //套餐名稱
        val create_time: String, //創建時間
    )
}
