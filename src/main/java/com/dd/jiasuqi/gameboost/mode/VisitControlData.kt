/*
 * Wraps a response code and message with nullable data that holds an id and visit-control items.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VisitControlData(
    val code: Int,
    val msg: String,
    val data: Datas?,
) {
    @Keep
    data class Datas(
        val id: Int,
        val items: List<GameDetailResp.VisitControlItems>,
    )
}
