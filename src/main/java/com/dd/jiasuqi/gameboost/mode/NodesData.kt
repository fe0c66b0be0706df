/*
 * Groups node entries under one area server id, with all node fields nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class NodesData(val area_server_id: Int, val nodes: List<NodeInfo>) {

    /**
     * A node may arrive with only some fields set, so every reader must handle nulls for each
     * value.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class NodeInfo(val id: Int?,
                        val name: String?,
                        val host_name: String?,
                        val ip: String?,
                        val node_type: Int?,
                        val delay: Int?,
                        val packet: Int?,
                        val mobile_accel_mode: String?)
}
