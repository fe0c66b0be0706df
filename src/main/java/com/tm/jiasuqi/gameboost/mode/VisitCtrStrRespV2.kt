/*
 * Response holding three lists of GameDetailResp.VisitControlItems, named all, foreign and
 * national.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.dd.jiasuqi.gameboost.mode.GameDetailResp

@Keep
data class VisitCtrStrRespV2(
    val all: List<GameDetailResp.VisitControlItems>,
    val foreign: List<GameDetailResp.VisitControlItems>,
    val national: List<GameDetailResp.VisitControlItems>
)
