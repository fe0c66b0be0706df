/*
 * Speed-test request holding a host, area id and node type, all nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TestSpeedPart2Req(val host: String?, val area_id: Int?, val node_type: Int?)
