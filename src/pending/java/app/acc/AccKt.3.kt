/*
 * Starts an acceleration session for one game. startAcc loads the game from the DAO, takes its
 * selected server, sets the SpeedTester hosts and reports a start event. It then launches a
 * main-thread coroutine that checks the server, fetches node groups, measures them and picks a
 * master node with describeNetwork, trying the other mode once if the first finds nothing. It
 * passes the child groups' fastest nodes to Client.setChildNode and finally calls connectNode2.
 * accStarting works as a lock across this flow: it is set on entry, and every early exit or
 * failure clears it, directly or through setAccStarting. The top-level vars and states here hold
 * progress, server and node data shared with the rest of the acceleration code.
 */
package app.acc

import aa.l2_2
import androidx.compose.runtime.mutableStateOf
import app.user.AppSettings
import app.util.JsonUtil
import app.util.SpeedTester
import app.util.gameAccListDao
import app.util.logInfo
import app.util.reportEvent
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.quatator.sockslibrary.Client
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal var boostTime = 0
internal val boostStartTime = mutableStateOf(0L)
internal val boostDuration = mutableStateOf(0)
internal val accTimes = mutableStateOf(0)
internal val boostCount = mutableStateOf(0)

internal val progressState = mutableStateOf(0f)

internal val ipList: List<String> = emptyList()
internal val localNode = mutableStateOf("")
internal var currentIp = ""

internal var enabled = false


internal val directPings: Map<String, Long> = emptyMap()
internal val allDelayMap: Map<String, Long> = emptyMap()

internal val selectedServer = mutableStateOf<ServerData.Server?>(ServerData.Server())

/**
 * The setting is read once, when this file's state is first initialised; later changes to
 * AppSettings.connected do not update it.
 */
internal val connected  = mutableStateOf(AppSettings.instance.connected)
internal var accelerating2 = false
internal var accStarting = false
internal var startTime = 0L

internal val blockedApps: Set<String> = emptySet()

internal var dbServer: ServerData? = null
internal var accRunning = false
internal var connecting = false
internal var selectedNode: NodeResult.NodeInfo? = null
internal var accJob: l2_2? = null

/**
 * 开始加速流程
 */
fun startAcc(id: Int) {
    // Re-entry guard: a second call while a start is in progress returns at once; every failure
    // path below resets the flag so a later call can proceed.
    if (accStarting) return
    accStarting = true

    startTime = System.currentTimeMillis()
    // The game id is stored in boostDuration here, not a duration in time units.
    boostDuration.value = id
    accTimes.value = 0
    // 点击启动生效立即游戏
    enabled = AppSettings.instance.isStartGameImmediately
    selectedNode = null
    // Incremented on every call that gets past the guard, even when the start later fails.
    AppSettings.instance.speedNumRealNameLocal++
    connecting = false
    // A null DAO or an unknown id gives null data; the call still updates selectedServer and the
    // SpeedTester hosts before returning below.
    val data =  gameAccListDao?.getGameById(id)
    accRunning = false
    accelerating2 = false
    var useSocks5 = true
    // 开始记录服务器信息
    data?.let {
        // If several servers are marked selected, the first in list order wins.
        val server = it.servers?.firstOrNull{server -> server.isSelected}
        server?.let {
            selectedServer.value = server
        }
    }
    val speedTester = SpeedTester.instance
    // Speed-test hosts come from the selected server, or from the previous selection when the game
    // has no selected server; an empty host is passed when there is none.
    speedTester.setDefaultHost(selectedServer.value?.speed_ip ?: "")
    // The host list is replaced only when speed_ips is non-null; otherwise the previous list
    // stays.
    selectedServer.value?.speed_ips?.let { speedTester.setHostList(it) }

    // Returning here clears accStarting, so a later call to startAcc can proceed.
    if (data == null) {
        accStarting = false
        return
    }
    // 设置当前加速的订阅信息
    dbServer = data
    // Reporting failures are swallowed so analytics can never stop the boost from starting.
    try {
        reportEvent(
            "boost_start", JsonUtil.toJson(
                mapOf(
                    "game_name" to data.game_name,
                    "game_id" to data.game_id,
                    "area_name" to selectedServer.value?.zh_name,
                    "area_id" to selectedServer.value?.id,
                    "start_mode" to if (boostCount.value == 1) "电竞模式" else "普通模式"
                )
            )
        )
    } catch (e: Throwable) {
    }
    logInfo("selectServer : ${selectedServer.toString()}")
    upDateAccProgress()
    // selectedServer starts as a default Server, not null, so the run branch at the end fires only
    // if other code has set it to null.
    val dbServerServer = selectedServer.value
    dbServerServer?.let { iii ->
        updateMaxProgress(100f)
        // startAcc returns as soon as this is launched; accStarting stays true until the coroutine
        // reaches one of its exits.
        MainScope().launch {
            try {
                // A false checkServer result counts as already connected: the state is marked
                // running and the start flag cleared without fetching nodes.
                if (!checkServer(id, dbServerServer)) {
                    stateFlow.value = ConnectState.Connected
                    setAccRunning(true)
                    setAccStarting(false)
                    return@launch
                }
                // node_priority 0 selects SOCKS5 first; any other value, or null serverData,
                // starts with the other mode.
                useSocks5 = serverData?.node_priority == 0
                logInfo("useSocks5  $useSocks5")
                var ok = false
                // The result is a pair: first the master node groups as lists of NodeInfo, second
                // the child groups.
                val allNode = fetchAllGroups(
                    iii.id,
                    data.game_id
                ) {
                    // The callback flips ok, which skips node selection and marks the boost
                    // connected directly.
                    ok = true
                }
                if (ok) {
                        stateFlow.value = ConnectState.Connected
                        setAccRunning(true)
                        setAccStarting(false)
                    return@launch
                }
                val dbNodeList = allNode?.first
                val childNodeList = allNode?.second

                // 解析节点列表
                if (dbNodeList.isNullOrEmpty()) {
                        submitServer(data, "接口没有获取到节点信息")
                        setAccStarting(false)
                        return@launch
                }
                setProgressStage(2)
                updateMaxProgress(300f)
                // Node info fetch failures are ignored; selection below still works on whatever
                // data is present.
                runCatching {
                    fetchNodeInfos(dbNodeList,serverData?.home_type)
                }
                updateMaxProgress(600f)
                // 开始进行加速
                var key0 = ""
                // key0 is a node IP, matched against nodeInfo.ip below; an empty string means no
                // node was chosen.
                key0 = describeNetwork(useSocks5)
                // If no node is found in the preferred mode, the other mode is tried once;
                // useSocks5 keeps the mode that produced key0.
                if (key0.isEmpty()){
                    useSocks5 = !useSocks5
                    key0 = describeNetwork(useSocks5)
                }

                if (key0.isEmpty()) {
                        submitServer(data, "没有选到节点")
                        setAccStarting(false)
                        return@launch
                }

                reportEvent("boost_master_log", JsonUtil.toJson(mapOf("node" to key0)))

                if (childNodeList != null) {
                    // 子节点处理失败不影响后续加速
                    runCatching {
                        if (childNodeList.isNotEmpty()) {
                            // fastestNode of each group is read right after this call, and key0 is
                            // passed in with the groups.
                            fetchChildGroups(childNodeList, key0)
                            logInfo("childNodeList : ${childNodeList}")
                            // Serialised as a list of group_id and fastestNode pairs, and that
                            // string goes to Client.setChildNode.
                            val str = JsonUtil.toJson(childNodeList.map {
                                it.group_id to it.fastestNode
                            })
                            logInfo("str : ${str}")
                            reportEvent("boost_master_log", JsonUtil.toJson(mapOf("childNode" to str)))
                            Client.setChildNode(str)
                        }
                    }
                }
                // 在服务器列表返回的节点上标上是哪个客户端连接
                dbNodeList.forEach{list ->
                    list.forEach {
                            nodeInfo ->
                        if (nodeInfo.ip == key0) {
                            setCurrentNode(nodeInfo)
                        }
                    }
                }
                localNode.value = key0
                // selectedNode was cleared at the start, so a non-null value here means a node
                // matching key0 was found in this run.
                if (selectedNode != null){
                    // The chosen IP is saved only when a matching node was found.
                    AppSettings.instance.nodeIp = key0
                    // Here only the failure lambda clears accStarting; otherwise the flag stays
                    // set after this coroutine ends.
                    connectNode2(
                        selectedNode!!,
                        data,
                        useSocks5,
                        StartAccLambda(useSocks5, key0, data)
                    ) { msg: String ->
                        setAccStarting(false)
                        reportAccResult(
                            data,
                            "dbServer 请求失败 $msg",
                            "${selectedNode?.name } ${selectedNode?.ip}"
                        )
                    }
                }else{
                    setAccStarting(false)
                    submitServer(data, "没有获取到加速节点")
                    return@launch
                }

            } catch (e: Throwable) {
                setAccStarting(false)
                val msg = "加速失败 ：${e.message}"
                // selectedNode may still be null here, and then the node field reads "null null".
                reportAccResult(
                    data,
                    msg,
                    "${selectedNode?.name } ${selectedNode?.ip}"
                )
            }
        }
    } ?: run {
        // No selected server means nothing to connect to, so the start is abandoned and reported.
        accStarting = false
        submitServer(data, "没有区服")
    }
}
