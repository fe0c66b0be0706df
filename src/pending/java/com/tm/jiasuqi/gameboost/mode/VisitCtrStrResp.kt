/*
 * Mutable response whose is_open and fec flags start false and whose items start as an empty list.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VisitCtrStrResp (
    var is_open: Boolean = false,
    var fec: Boolean = false,
    var items: List<GameDetailResp.VisitControlItems> = listOf()
)
