package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QAListRespData(
    val count: Int,
    val list: List<ListData>
) {
    /**
     * Unlike the outer class this nested type has no Keep, so its field names rest on other keep
     * rules surviving minification.
     */
    data class ListData(
        val id: Int,
        val device: Int,
        val columns_name: String,
        val tips: String,
        val url: String
    )
}
