/*
 * Response with an open flag and visit-control items whose type comes from GameDetailResp.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VisitCtrStrResp(
    val is_open: Boolean,
    val items: List<GameDetailResp.VisitControlItems>,
)
