/*
 * Holds a node response: nodes grouped per area as nested lists, plus child groups, each with its
 * own nodes. Both lists may be null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class NodeResult(
    val area_nodes: List<List<NodeInfo>>?,
    val child_groups: List<ChildGroup>?

) {
    /**
     * testDelay is a var, so a measured delay can be stored after the object is built;
     * ChildGroup.fastestNode is also a var.
     */
    @Keep
    data class NodeInfo(
        val id: Int?,
        val name: String?,
        val host_name: String?,
        val ip: String?,
        val node_type: Int?,
        val delay: Int?,
        var testDelay: Long?,
        val packet: Int?,
        val mobile_accel_mode: String?
    )

    @Keep
    data class ChildGroup(
        val group_id: Int,
        val group_name: String,
        var fastestNode: String,
        val nodes: List<NodeInfo>
    )
}
