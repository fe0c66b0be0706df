/*
 * Manages an acceleration session through shared top-level state (vpnStopped, accRunning,
 * accState, accCount, progress fields, startTime, selectedNode) that these functions read and
 * write. getNodes2 fetches node lists and reports any failure. connectNode builds a signed request
 * from the chosen node and the selected server, then tries a chain of request functions.
 * reportAccResult sends failure analytics. stopVpnService shuts down both clients and resets the
 * state. IPv4 subnet helpers test an address against CIDR strings.
 */
package app.acc

import app.user.AppSettings
import app.user.UserRepository
import app.util.JsonUtil
import app.util.cancelNotification
import app.util.logDebug
import app.util.trackEvent
import app.vpn.OpenVpnClient
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.db.Socks5ReqData
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.quatator.sockslibrary.Client
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * vpnStopped is set before either client stops. accState stays at Connected for 200 ms before
 * settling at Idle, so observers see both values.
 */
suspend fun stopVpnService() {
    vpnStopped = true
    logDebug("stopVpnService ")
    Client.stopService()
    OpenVpnClient.stop()
    accRunning = false
    accState.value = ConnectState.Connected
    delay(200L)
    accState.value = ConnectState.Idle
    cancelNotification()
    accCount.value = 0
}

/**
 * Progress restarts from 0 and step 1 each call, and the job is kept in progressJob. The collector
 * ignores every value, so the flow runs only for its side effects.
 */
fun upDateAccProgress() {
    accProgress = 0f
    progressStep = 1
    logDebug("upDateAccProgress")
    progressJob = MainScope().launch {
        progressFlow().collect { }
    }
}

/**
 * Returns an empty list and null unless a Success carries non-empty fields. onError runs on
 * TMResult.Error and on a thrown exception, but not when the response is null or a Success is
 * empty. The two failure paths report through different functions.
 */
suspend fun getNodes2(
    gameId: Int,
    line: Int,
    onError: () -> Unit
): Pair<List<List<NodeResult.NodeInfo>>, List<NodeResult.ChildGroup>?> {
    var nodeInfos: List<List<NodeResult.NodeInfo>> = listOf()
    var childGroups: List<NodeResult.ChildGroup>? = null
    runCatching {
        val json = UserRepository().getNodeResult(gameId, line)
        json?.let {
            when (it) {
                is TMResult.Success -> {
                    val result: NodeResult? = it.data
                    result?.let {
                        logDebug("getnodes : $result")
                        // The comparison with false keeps the defaults when a field is null or
                        // empty.
                        if (it.area_nodes.isNullOrEmpty() == false) {
                            it.area_nodes?.let { nodes -> nodeInfos = nodes }
                        }
                        if (it.child_groups.isNullOrEmpty() == false) {
                            childGroups = it.child_groups
                        }
                    }
                }

                is TMResult.Error -> {
                    applyStatus(
                        "获取节点 api/v2/new_mobile_app/game/get_nodes/v3",
                        it.exception.message.toString(),
                        gameId
                    )
                    onError()
                }
            }
        }
    }.onFailure {
        reportError(
            "获取节点 api/v2/new_mobile_app/game/get_nodes/v3",
            it.message.toString(),
            gameId
        )
        onError()
    }
    return Pair(nodeInfos, childGroups)
}

suspend fun connectNode(
    node: NodeResult.NodeInfo,
    serverData: ServerData,
    local: Boolean,
    onSuccess: suspend CoroutineScope.(id: String, shortName: String) -> Unit,
    onError: (error: String) -> Unit
) {
    runCatching {
        val local2: String? = node.ip
        // gameNodeId stays 1000 unless a server is selected. If several are selected, the last
        // one's id wins.
        var gameNodeId: Int? = 1000
        val node_id: Int? = node.id
        val node_ip: String? = node.ip
        val zh_name: String? = node.name
        val ip_name: String? = node.host_name

        val gameId = serverData.game_id

        val gameName = serverData.game_name

        serverData.servers?.forEach {
            if (it.isSelected) {
                gameNodeId = it.id
                it.zh_name
            }
        }
        // server_id is 1 for a local connection and 3 otherwise.
        val reqData = Socks5ReqData(node_id = node_id, ip_name = node_ip, name = zh_name, host_name = ip_name,
            game_id = gameId, game_name = gameName,
            game_node_id = gameNodeId, server_id = if (local) 1 else 3
        )
        // The signature is computed over the request before its sign field is assigned.
        val signStr = JsonUtil.sign(reqData)
        reqData.sign = signStr
        // Each request falls back to the next one; only the last failure is reported
        requestDbApiBack(reqData, onSuccess) {
            requestDbApi1(reqData, onSuccess) {
                requestDbApi2(reqData, onSuccess) {
                    requestDbApi3(reqData, onSuccess) {
                        onError(it)
                    }
                }
            }
        }
    }
}

/**
 * Each event is sent inside its own runCatching, so a failure in the first does not stop the
 * second. Both events record a failed result.
 */
fun reportAccResult(serverData: ServerData?, error: String?, localNode: String?) {

    kotlin.runCatching {
        val map: Map<String, Any?> = mapOf(
            "isSuccess" to false,
            "error" to error,
            "game_name" to (serverData?.game_name.toString()),
            "game_id" to (serverData?.game_id.toString()),
            "node_name" to (selectedNode?.name + " " + selectedNode?.ip),
            "node_id" to (selectedNode?.id.toString()),
        )
        val str = JsonUtil.toJson(map)
        app.util.reportEventMap("boost_result", str)
    }

    kotlin.runCatching {
        val map: Map<String, Any?> = mapOf(
            "mode" to AppSettings.accMode2,
            "gameid" to (serverData?.game_id.toString()),
            "gameName" to (serverData?.game_name.toString()),
            "gametype" to (serverData?.game_type.toString()),
            "gameserver" to (selectedServer.value?.zh_name.toString()),
            "localnode" to localNode,
            "result" to "2",
            "errorcode" to error,
            "acc_process_time" to (System.currentTimeMillis() - startTime) / 1000,
        )
        trackEvent("APPAcc_Process", map)
    }

    accState.value = ConnectState.Connected
    accRunning=true
}

/**
 * Returns 1 if any entry matches and 0 otherwise, with 0 for an empty list. Every entry is
 * checked, even after a match.
 */
private fun containsIpInList(serverList: List<String>, targetIp: String): Int {
    var contains = 0
    for (item in serverList) {
        if (isIpInSubnet(targetIp, item)) {
            contains = 1
        }
    }
    logDebug("isContainsIp $contains")
    return contains
}

fun isIpInSubnet(ip: String, subnet: String): Boolean {
    val ipParts = ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val address =
        (ipParts[0].toInt() shl 24) or (ipParts[1].toInt() shl 16) or (ipParts[2].toInt() shl 8) or ipParts[3].toInt()

    // The greedy pattern removes everything through the last slash, leaving only the prefix
    // length.
    val maskSize = subnet.replace(".*/".toRegex(), "").toInt()
    val mask = -1 shl (32 - maskSize)

    // This pattern removes everything from the first slash on, leaving the network address.
    val subnetIp: String = subnet.replace("/.*".toRegex(), "")
    val subnetParts = subnetIp.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val subnetAddress = ((subnetParts[0].toInt() shl 24)
            or (subnetParts[1].toInt() shl 16)
            or (subnetParts[2].toInt() shl 8)
            or subnetParts[3].toInt())

    logDebug("isContainsIp ${(address and mask) == (subnetAddress and mask)}")
    return (address and mask) == (subnetAddress and mask)
}
