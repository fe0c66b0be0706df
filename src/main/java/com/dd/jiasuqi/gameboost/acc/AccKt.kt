package com.dd.jiasuqi.gameboost.acc

import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.base.ApiResponseSocks5
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.Socks5ReqData
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.mode.IpListResp
import com.dd.jiasuqi.gameboost.mode.NodesData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.VisitControlData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.NetWorkUtils
import com.dd.jiasuqi.gameboost.util.TestSpeedUtil
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.closeAccNotification
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.initAccNotification
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.util.updateAccNotification
import com.quatator.sockslibrary.Client
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 加速引擎: startAcc fetches the nodes and socks credentials of the chosen game server, pings the
// nodes, and starts the socks VPN of the library (Client) through the fastest one; stopVpnService
// ends it.

/** 加速状态: Init → Loading(progress 0..1) → Success, or Fail; stopVpnService brings it back to Init. */
val accState = MutableStateFlow<AccState>(AccState.Init)

/** Id of the game being (or last) accelerated. */
val accGameId = mutableStateOf(0)

/** Details of the accelerated game, fetched by startAcc; null until then or when the fetch failed. */
var accGameDetail: GameDetailResp? = null

/** Name of the node the acceleration runs through. */
val accNode = mutableStateOf("")

/** Seconds of the current (or last) acceleration, from the library's timer; a new start resets it. */
val accTime = mutableStateOf(0)

/** 0 普通模式, 1 电竞模式 (双通道). */
val currentMode = mutableStateOf(UserInfo.accMode)

/** The server (区服) of the accelerated game. */
val selectServer = mutableStateOf<ServerData.Server?>(null)

val isVip = mutableStateOf(UserInfo.isVip)

/** Remaining VIP time in minutes. */
val vipTime = mutableStateOf(UserInfo.phoneTime.toFloat())

/** How long the socks service may take to report a connection. */
private const val CONNECT_TIMEOUT_MS = 20_000L

/** How often the heartbeat is asked for the VIP time while a VIP-only server is in use. */
private const val VIP_CHECK_MS = 60_000L

private var accStarting = false

/** The run was ended on purpose, or failed, or never started: callbacks of the library are ignored. */
private var accStopped = true

/** Client.startService was called and Client.stopService not yet. */
private var serviceStarted = false

private var startJob: Job? = null
private var vipGateJob: Job? = null
private var startTime = 0L

/** Addresses of the game's IP list; a game address reported by the library outside it is uploaded. */
private var visitIps: List<String> = emptyList()
private val reportedIps = mutableSetOf<String>()

/** The current network as text ("WiFi", "4G", "没有网络", ...). */
fun getNetSting(): String {
    return try {
        when (val type = NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WiFi"
            NetworkUtils.NetworkType.NETWORK_NO -> "没有网络"
            else -> type.name.removePrefix("NETWORK_")
        }
    } catch (e: Exception) {
        "未知"
    }
}

/** true marks the run as ended (e.g. VPN consent refused), so late callbacks of the library are ignored. */
fun setAccStopped(stopped: Boolean) {
    accStopped = stopped
    if (stopped) accStarting = false
}

/**
 * Starts accelerating the game (a row of gameAccListDao) through its selected server. The VPN
 * consent must already be given. A second call while a start is under way is ignored.
 */
fun startAcc(gameId: Int) {
    if (accStarting) return
    accStarting = true
    accStopped = false
    startTime = System.currentTimeMillis()
    accGameId.value = gameId
    accTime.value = 0
    reportedIps.clear()
    UserInfo.speedNumRealNameLocal++
    setProgress(0f)
    startJob?.cancel()
    startJob = MainScope().launch {
        try {
            connect(gameId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            accFail("加速失败：${e.message}")
        }
    }
}

/** Stops the acceleration (or a start under way) and goes back to Init. */
suspend fun stopVpnService() {
    val wasRunning = accState.value == AccState.Success
    accStopped = true
    accStarting = false
    startJob?.cancel()
    endRun()
    if (serviceStarted) {
        serviceStarted = false
        try {
            Client.stopService()
        } catch (e: Exception) {
            logD("stopService: ${e.message}")
        }
    }
    accState.value = AccState.Init
    if (wasRunning) {
        report(
            "APPAcc_finish", baseEvent() + mapOf(
                "type" to "当次停止加速上报",
                "network" to getNetSting(),
                "ACCtimes" to accTime.value,
                "delay" to TestSpeedUtil.averagePing,
            )
        )
    }
    // gives the service time to close before a new start
    delay(200)
}

private suspend fun connect(gameId: Int) {
    val game = gameAccListDao()?.getGameById(gameId) ?: return accFail("没有找到游戏")
    val server = game.servers?.firstOrNull { it.isSelected } ?: game.servers?.singleOrNull()
        ?: return accFail("没有区服")
    selectServer.value = server
    // VIP-only servers need VIP time left; the heartbeat gate (startVipGate) keeps this in force
    if (server.is_vip == 1 && !UserInfo.isVip) return accFail("会员时长不足，无法使用会员线路")
    addBuriedPointEvent("boost_start", game.game_name, server.zh_name, modeName())
    val repo = UserRepository()

    accGameDetail = fetch { repo.getGameDetail(gameId) }
    configure(accGameDetail?.game_info ?: game, server)
    setProgress(0.3f)

    val nodesResult = try {
        repo.getNodes(server.id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        TMResult.Error(e)
    }
    if (nodesResult is TMResult.Error) return accFail("获取节点失败：${nodesResult.exception.message}")
    val nodes = (nodesResult as TMResult.Success).data.orEmpty().flatMap { it.nodes }.filter {
        val mode = it.mobile_accel_mode
        !it.ip.isNullOrBlank() && (mode.isNullOrEmpty() || "socks" in mode || "all" in mode)
    }
    if (nodes.isEmpty()) return accFail("没有获取到加速节点")
    setProgress(0.5f)

    val (node, ping) = fastestNode(nodes)
    val nodeIp = node.ip!!
    UserInfo.nodeIp = nodeIp
    accNode.value = node.name ?: nodeIp
    TestSpeedUtil.nodeDetail = node
    TestSpeedUtil.delayPart2 = ping
    TestSpeedUtil.testSpeedHost = server.speed_ip
    TestSpeedUtil.testSpeedHosts = server.speed_ips
    TestSpeedUtil.nodeInfo = TestSpeedUtil.NodeInfo(node.name, nodeIp, game.game_name, modeName())
    setProgress(0.7f)

    val socks = socksCredentials(
        Socks5ReqData(
            nodeId = node.id, nodeIp = nodeIp, nodeName = node.name, nodeMachineId = node.host_name,
            gameId = gameId, gameName = game.game_name, gameAreaId = server.id,
        )
    ) ?: return
    setProgress(0.9f)

    serviceStarted = true
    Client.startService(nodeIp, socks.username, socks.password, packagesOf(game))
    delay(100)
    Client.bindService {
        onConnected = { onAccConnected() }
        onStopped = { onAccStopped() }
        onTimeChange = { onAccTime(it) }
        onGetEvent = { action, ex1, ex2, ex3 -> onAccEvent(action, ex1, ex2, ex3) }
    }
    delay(CONNECT_TIMEOUT_MS)
    if (!accStopped && accState.value is AccState.Loading) accFail("连接加速服务器超时")
}

/** Visit control (访问控制) and IP list of the server, and the game's stream settings, go to the library. */
private suspend fun configure(game: ServerData, server: ServerData.Server) {
    val repo = UserRepository()
    val visit = fetch { repo.getVisitCtlStr(server.id, game.game_id) }
    val ips = if (visit?.is_open == true) fetch { repo.getIps(server.id, game.game_id) }?.ip.orEmpty() else emptyList()
    visitIps = ips
    val items = visit?.items.orEmpty()
    Client.setAccConfig(
        useDoubleChannel = game.support_double_channel == 1 && currentMode.value == 1,
        domainConfuse = game.domain_confuse,
        visitControlStr = if (items.isEmpty()) "" else
            GsonUtils.toJson(VisitControlData(0, "success", VisitControlData.Datas(game.game_id, items))),
        ipListSting = if (ips.isEmpty()) "" else GsonUtils.toJson(IpListResp(ips)),
        appname = App.CONTEXT.getString(R.string.app_name),
        isForeign = game.home_type,
        maxUpLoad = game.up_stream.takeIf { it > 0 } ?: 600,
        maxDownload = game.down_stream.takeIf { it > 0 } ?: 600,
        udpSize = game.udp_size.takeIf { it > 0 } ?: 1500,
        cn2Download = game.cn2_down_stream.takeIf { it > 0 } ?: 2000,
        isCod = visit?.is_open == true,
    )
}

/** Pings every node at once (UDP, NetWorkUtils.pingUdp); the lowest delay wins, then the node's own delay. */
private suspend fun fastestNode(nodes: List<NodesData.NodeInfo>): Pair<NodesData.NodeInfo, Int> {
    val pings = withContext(Dispatchers.IO) {
        nodes.map { node ->
            async { node to (NetWorkUtils.pingUdp(node.ip!!).substringBefore(" ").toIntOrNull() ?: 999) }
        }.awaitAll()
    }
    logD("node pings: ${pings.map { "${it.first.ip} ${it.second}" }}")
    return pings.minWith(compareBy<Pair<NodesData.NodeInfo, Int>>({ it.second }, { it.first.delay ?: 2000 }))
}

/** Asks the credential endpoints (api/verify/mobile) in turn; the first answer with a password is used. */
private suspend fun socksCredentials(req: Socks5ReqData): ApiResponseSocks5? {
    val repo = UserRepository()
    val calls = listOf<suspend () -> TMResult<ApiResponseSocks5>>(
        { repo.getSocks5Info1(req) },
        { repo.getSocks5Info3(req) },
    )
    var error = ""
    for (call in calls) {
        val result = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TMResult.Error(e)
        }
        when (result) {
            is TMResult.Success -> {
                val data = result.data
                if (!data?.password.isNullOrEmpty()) return data
                error = data?.message.orEmpty()
            }
            is TMResult.Error -> error = result.exception.message.orEmpty()
        }
    }
    accFail("获取加速信息失败：$error")
    return null
}

/** The packages sent through the VPN, one a line: the game's (a web game runs in this app), and Google Play when the game uses it. */
private fun packagesOf(game: ServerData): String {
    val packages = if (!game.game_url.isNullOrEmpty()) mutableListOf(App.CONTEXT.packageName)
    else game.game_package.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
    if (game.is_speed_gp == 1) packages += "com.android.vending"
    return packages.joinToString("\n")
}

private fun onAccConnected() {
    if (accStopped || accState.value == AccState.Success) return
    accStarting = false
    accState.value = AccState.Success
    initAccNotification(App.CONTEXT)
    updateAccNotification("正在为您加速", "加速时长:" + timerFormat(0))
    TestSpeedUtil.startPing(false)
    startVipGate()
    report("APPAcc_Process", baseEvent() + processResult("1"))
}

/** The library stopped on its own (auth failed, kicked off, service error): the run has failed. */
private fun onAccStopped() {
    if (accStopped) return
    accFail(if (accState.value == AccState.Success) "加速已断开" else "连接加速服务器失败")
}

private fun onAccTime(seconds: Int) {
    if (accStopped) return
    accTime.value = seconds
    updateAccNotification("正在为您加速", "加速时长:" + timerFormat(seconds))
}

/** "reportCODAddr": a game address seen by the library; one not in the IP list is uploaded once. */
private fun onAccEvent(action: String, ex1: String, ex2: String, ex3: String) {
    logD("acc event: $action $ex1 $ex2 $ex3")
    if (action != "reportCODAddr" || ex1.isBlank() || ex1 in visitIps || !reportedIps.add(ex1)) return
    val gameId = accGameId.value
    MainScope().launch { fetch { UserRepository().uploadIp(ex1, gameId) } }
}

/**
 * The VIP-time gate while running: on a VIP-only server (is_vip == 1) the heartbeat is asked every
 * minute, and the acceleration is stopped once the user's time has run out.
 */
private fun startVipGate() {
    vipGateJob?.cancel()
    if (selectServer.value?.is_vip != 1) return
    vipGateJob = MainScope().launch {
        while (true) {
            delay(VIP_CHECK_MS)
            val info = fetch { UserRepository().getHeartBeat() } ?: continue
            val minutes = info.vpn_special_time ?: 0
            vipTime.value = minutes.toFloat()
            UserInfo.isVip = minutes > 0
            isVip.value = UserInfo.isVip
            if (minutes <= 0 && accState.value == AccState.Success && selectServer.value?.is_vip == 1) {
                "会员时长已用完，加速已停止".toast()
                stopVpnService()
            }
        }
    }
}

/** Ends a run that failed; nothing happens once the run was stopped (stopVpnService wins). */
private fun accFail(error: String) {
    logD("acc fail: $error")
    if (accStopped) return
    accStopped = true
    accStarting = false
    endRun()
    if (serviceStarted) {
        serviceStarted = false
        runCatching { Client.stopService() }
    }
    accState.value = AccState.Fail
    error.toast()
    report("APPAcc_Process", baseEvent() + processResult("2") + ("errorcode" to error))
}

private fun endRun() {
    vipGateJob?.cancel()
    TestSpeedUtil.stopPing()
    closeAccNotification()
}

/** Progress of a start; ignored once the run has ended or connected. */
private fun setProgress(progress: Float) {
    if (!accStopped && accState.value != AccState.Success) accState.value = AccState.Loading(progress)
}

private fun modeName() = if (currentMode.value == 1) "电竞模式" else "普通模式"

private fun baseEvent(): Map<String, Any> = mapOf(
    "mode" to modeName(),
    "gameid" to accGameId.value,
    "gameName" to (gameAccListDao()?.getGameById(accGameId.value)?.game_name ?: ""),
    "gameserver" to (selectServer.value?.zh_name ?: ""),
    "localnode" to accNode.value,
)

private fun processResult(result: String): Map<String, Any> =
    mapOf("result" to result, "acc_process_time" to (System.currentTimeMillis() - startTime) / 1000)

private fun report(action: String, map: Map<String, Any>) {
    runCatching { addSensorsEventV2(action, map) }
}

/** The data of a successful request, or null on an error or exception. */
private suspend fun <T> fetch(call: suspend () -> TMResult<T>): T? = try {
    (call() as? TMResult.Success)?.data
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    logD("acc request failed: ${e.message}")
    null
}
