/*
 * Carries a total count plus a list of entries, each with id, device, column name, tips and url.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QAListRespData(
    val count: Int,
    val list: List<ListData>
) {
    @Keep
    data class ListData(
        val id: Int,
        val device: Int,
        val columns_name: String,
        val tips: String,
        val url: String
    )
}
