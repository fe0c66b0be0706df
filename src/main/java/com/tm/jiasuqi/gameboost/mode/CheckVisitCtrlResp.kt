/*
 * Visit-control response with file URL, flags, items and md5; only extra can change, and it
 * defaults to empty.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.dd.jiasuqi.gameboost.mode.GameDetailResp

@Keep
data class CheckVisitCtrlResp(
    val file_url: String,
    val is_open: Boolean,
    val fec: Boolean,
    var extra: String = "",
    val items: List<GameDetailResp.VisitControlItems>,
    val md5: String
)
