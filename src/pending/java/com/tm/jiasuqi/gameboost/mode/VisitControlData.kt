/*
 * Wraps code and msg around nullable data, whose Datas holds an id and its visit-control items.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VisitControlData(
        val code: Int,
        val msg: String,
        val data: Datas?
)  {

    @Keep
    data class Datas(
            val id: Int,
            val items: List<GameDetailResp.VisitControlItems>
    )
}
