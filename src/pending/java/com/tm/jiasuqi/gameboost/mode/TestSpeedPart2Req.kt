/*
 * Carries a host plus integer area and node type ids, all nullable.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TestSpeedPart2Req(
    val host: String?,
    val area_id: Int?,
    val node_type: Int?
)
