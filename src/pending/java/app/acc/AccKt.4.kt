/*
 * Handles the connection side of a boost. getChildNodeDelay measures UDP delay to every node of
 * each child group and sets each group's fastestNode. startOpenvpnService builds the set of
 * packages to route and starts OpenVpnClient, with its callbacks wired through
 * registerAccCallbacks. On connect, those callbacks lead to reportBoostSuccess, which shows the
 * service notification, restarts SpeedTester pinging and reports the result; on failure they lead
 * to onBoostStopped, and on disconnect to onReconnecting. Top-level state such as accState,
 * selectedNode, currentGame and startTime is shared with these callbacks and read when the result
 * is reported.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.user.AppSettings
import app.util.JsonUtil
import app.util.SpeedTester
import app.util.logDebug
import app.util.reportEvent
import app.util.showServiceNotification
import app.util.trackEvent
import app.vpn.OpenVpnClient
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

var retryCount = 0
var currentGame: ServerData? = null
var boostSpeed = 0f
var accJob: Job? = null
var accRunning = false
var accStarting = false
var selectedNode: NodeResult.NodeInfo? = null
var startTime = 0L
/**
 * Starts at Idle; it becomes Connected when OpenVpnClient.start throws, and Running on connect.
 */
val accState = MutableStateFlow<ConnectState>(ConnectState.Idle)
val intState: MutableState<Int> = mutableStateOf(0)
val otherIntState: MutableState<Int> = mutableStateOf(0)
val selectedServer: MutableState<ServerData.Server?> = mutableStateOf(null)
val textState: MutableState<String> = mutableStateOf("")
val flagState: MutableState<Boolean> = mutableStateOf(false)
var intCounter = 0
val floatState: MutableState<Float> = mutableStateOf(0f)
val longState: MutableState<Long> = mutableStateOf(0L)

suspend fun getChildNodeDelay(childNodeList: List<NodeResult.ChildGroup>, masterNodeIp: String) {
    val list = ArrayList<Deferred<Unit>>()
    childNodeList.forEach { childGroup ->
        childGroup.nodes.forEach { nodeinfo ->
            list.add(MainScope().async(Dispatchers.IO) {
                try {
                    val tempDelayList: MutableList<Long> = ArrayList()
                    val scopeList: MutableList<Deferred<Unit>> = ArrayList()
                    // Socket read timeout in milliseconds for each probe.
                    val timeOut = 1000//超时时间
                    val socket = DatagramSocket()
                    socket.soTimeout = timeOut
                    val buffer = "1".toByteArray()
                    val ip = nodeinfo.ip
                    val cmdTest11 = "1"
                    val receiveBuffer = cmdTest11.toByteArray()
                    val total = 5
                    // A failed lookup throws here and lands in the catch, so the node ranks at
                    // 1000.
                    val address = InetAddress.getByName(ip)
                    // The packet sends receiveBuffer.size bytes of buffer, one byte here, to port
                    // 8000 of the node.
                    val packet = DatagramPacket(
                        buffer, receiveBuffer.size, address, 8000
                    )
                    var m = 0
                    // Five probes share one socket and start 500 ms apart, so one node takes at
                    // least 2.5 s to launch them all.
                    while (m <= total - 1) {
                        scopeList.add((MainScope().async(Dispatchers.IO) { ChildNodePingProbe(socket, packet, tempDelayList) }))

                        delay(500)
                        m++
                    }
                    socket.close()
                    scopeList.forEach { i -> i.await() }
                    // The average is over the replies collected, so a node's delay is the mean of
                    // up to five samples. With no samples the node ranks at 1000, as on a failure.
                    val average = if (tempDelayList.isEmpty()) 1000L else tempDelayList.toList().average().toLong()
                    nodeinfo.delay?.toInt()
                    nodeinfo.testDelay = average
                } catch (e: Exception) {
                    // Any failure ranks the node at 1000, the same value as the socket timeout.
                    nodeinfo.testDelay = 1000

                }
            })
        }
    }
    // Every node must finish testing before a group's fastest node is chosen, since the sort reads
    // testDelay.
    list.forEach { i -> i.await() }
    // Nodes are sorted by ascending testDelay, and the fastest node is the first one whose ip is
    // not masterNodeIp. first throws if every node in a group has that ip.
    childNodeList.forEach { childGroup ->
        childGroup.fastestNode = childGroup.nodes.sortedWith(Comparator { o1, o2 ->
            compareValues(o1.testDelay, o2.testDelay)
        }).first { i -> i.ip != masterNodeIp }?.ip ?: ""
        logDebug("fastestNode  : ${childGroup.fastestNode}")
    }
}

fun startOpenvpnService(
    ip: String,
    port: String,
    e: String,
    packageName: String,
    gameId:Int
) {
    // The retry counter resets on every new start.
    retryCount = 0
    // The lambda captures ip, so every handler logs and acts on the same address.
    val callBack: (OpenVpnClient.Callbacks?) -> Unit = { registerAccCallbacks(ip, it) }
    // GlobalScope ties the start to no lifecycle, and startOpenvpnService returns before it runs.
    GlobalScope.launch {
        // These system packages are always put in the set, along with the comma-separated
        // packageName entries and the packages listed for gameId.
        val interProcessNames = hashSetOf<String>(
            "com.android.systemui",
            "com.android.networkstack.inprocess",
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.hihonor.trustspace"
        )
        try {
            // "a,b" adds "a" and "b" with any spaces kept; an empty packageName adds one empty
            // string.
            packageName.split(",").forEach {
                interProcessNames.add(it)
            }
        } catch (e: Exception) {

        }
        // When gamePackages is null, no game packages are added.
        TMMainViewModel.gamePackages?.forEach {
            // gameId is compared as an Int, so the stored id must parse as a number.
            if (it.gameId.toInt() == gameId)
                interProcessNames.add(it.packageName)
        }

        try {
            OpenVpnClient.start(interProcessNames, ip, port, e, callBack)
        } catch (e: Exception) {
            // A thrown start marks the boost running and Connected and stops pinging; there is no
            // retry here.
            accRunning = true
            accState.value = ConnectState.Connected
            SpeedTester.stopPing()
            return@launch
        }
    }
}

/**
 * Runs on connect. It requires MainActivity.activity and selectedServer.value to be non-null, or
 * the !! operators throw.
 */
private fun reportBoostSuccess() {
    val activity = MainActivity.activity!!
    showServiceNotification(activity)
    SpeedTester.lastNode = selectedNode
    // Clears this file's start lock once the connection is reported.
    accStarting = false
    SpeedTester.startPing(false)
    // Sets the boost speed to 1000 and the state to Running once the connection is reported.
    boostSpeed = 1000F
    accState.value = ConnectState.Running
    reportEvent(
        "boost_result", JsonUtil.toJson(
            mapOf(
                "isSuccess" to true,
                "game_name" to currentGame?.game_name.toString(),
                "game_id" to currentGame?.game_id.toString(),
                "area_name" to selectedServer.value?.zh_name.toString(),
                "area_id" to selectedServer.value?.id.toString(),
                "node_name" to (selectedNode?.name+" "+selectedNode?.ip).toString(),
                "node_id" to (selectedNode?.id).toString(),
                "acc_mode" to "open"
            )
        )
    )
    // acc_process_time uses integer division, so 3700 ms is reported as 3 seconds.
    trackEvent(
        "APPAcc_Process",
        mapOf(
            "mode" to AppSettings.accMode2,
            "gameid" to currentGame?.game_id.toString(),
            "gameName" to currentGame?.game_name.toString(),
            "gametype" to currentGame?.game_type.toString(),
            "gameserver" to selectedServer.value!!.zh_name,
            "localnode" to "",
            "result" to "1",
            "acc_process_time" to (System.currentTimeMillis() - startTime) / 1_000
        ))
}

/**
 * Attaches the connection handlers to localCallBack. If it is null, no handler is set. A failure
 * stops the boost, and a disconnect starts reconnecting.
 */
fun registerAccCallbacks(ip: String, localCallBack: OpenVpnClient.Callbacks?) {
    var localCallBack1 = localCallBack
    // Assigning replaces any earlier handlers on the same Callbacks object.
    localCallBack1?.onConnected = {
        reportBoostSuccess()
    }
    localCallBack1?.onConnecting = {
        logDebug("open onConnecting $ip")
    }
    localCallBack1?.onFailed = {
        logDebug("open onFailed ${ip}")
        onBoostStopped(ip)
    }
    localCallBack1?.onDisconnected = {
        logDebug("open onDisconnected ${ip}")
        onReconnecting(ip)
    }
    // The state is converted with toInt before it is passed to onBoostDuration.
    localCallBack1?.onStatusChanged = { state ->
        onBoostDuration(state.toInt())
    }
}
