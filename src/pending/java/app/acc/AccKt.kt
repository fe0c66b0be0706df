/*
 * Holds the process-wide acceleration state as top-level Compose states, flows and ping maps, and
 * the helpers that read and change it. progressFlow polls boostSpeed every 20 ms to push progress
 * forward. reportError logs API failures and, in most cases, tracks them with the time elapsed
 * since startTime. pickFastestIp ranks the candidate IPs from one of the ping maps, can probe them
 * over TCP, and stores the chosen IP's delay in SpeedTester.pingTimeout.
 */
package app.acc

import androidx.compose.runtime.mutableStateOf
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import kotlin.math.absoluteValue
import app.user.AppSettings
import app.util.SpeedTester
import util.printLog
import util.toJson
import util.trackEvent
import util.writeLog

val accState = MutableStateFlow<ConnectState>(ConnectState.Idle) // 连接状态

val boostCount = mutableStateOf(AppSettings.instance.getAccMode()) //是否是加速模式下还是极速游戏模式

val accTimes = mutableStateOf(0) //加速次数

val boostDuration = mutableStateOf(0)

val selectedServer = mutableStateOf<ServerData.Server?>(null) //当前选中的服务器

val localNode = mutableStateOf<String>("") //当前选中的节点

val connected = mutableStateOf(AppSettings.instance.isVip) //是不是vip

/**
 * Progress value read by progressFlow; updateMaxProgress only ever raises it.
 */
var boostSpeed = 0f

val progressState = mutableStateOf(0f) //加速的进度条

val accStartTime = mutableStateOf(0L) //点击加速的时间

val boostStartTime = mutableStateOf(0L) //点击加速的时间

var nodeJob: Job? = null

var currentGame: ServerData? = null

var currentIp = ""

/**
 * No replay and 20 buffered slots, so tryEmit keeps succeeding until 20 values wait for slow
 * collectors.
 */
val ipChannel = MutableSharedFlow<String>(0, 20)

val errorFlow = MutableSharedFlow<String>(0, 20)

var firstProxy: Job? = null

val blockedApps = mutableSetOf<String>()

var accelerating = false

var accelerating2 = false

var accStage = 0

/**
 * 更新最大进度值
 * @param newMaxProgress 新的最大进度值
 */
fun updateMaxProgress(newMaxProgress: Float) {
    // Only raises the value: with boostSpeed at 500, a call with 300 leaves it at 500.
    if (boostSpeed < newMaxProgress) {
        boostSpeed = newMaxProgress
    }
}

fun reportError(api: String, error: String, gameid: Int) {
    writeLog(
        "boost_master_log",
        error = mapOf("error" to "${api}接口错误 :$error").toJson()
    )
    // Errors containing this text are still written to the log, but no tracking event is sent.
    if (error.contains("没有时长").not())
        // acc_process_time is whole seconds since startTime, from integer division of
        // milliseconds.
        trackEvent(
            "APPAcc_Process",
            mapOf(
                "mode" to AppSettings.instance.getAccMode(),
                "gameid" to gameid,
                "gameName" to currentGame?.game_name.toString(),
                "result" to "2",
                "errorcode" to "${api}接口错误 :$error",
                "acc_process_time" to (System.currentTimeMillis() - startTime) / 1000
            )
        )
}

val progressFlow = flow {
    // 模拟进度更新
    delay(20)
    while (true) {
        // Each 20 ms tick adds 3 while the value is in 0..900, and 1.5 in 901..1000 only when
        // boostTime is 3. Any other value emits nothing, and the loop keeps waiting until the
        // collector is cancelled.
        when (boostSpeed) {
            in 0f..900f
                -> {
                setProgress(boostSpeed + 3f)
                emit(true)
            }

            in 901f..1000f
                -> {
                if (boostTime == 3) {
                    setProgress(boostSpeed + 1.5f)
                    emit(true)
                }

            }
        }
        delay(20)
    }
}

var accJob: Job? = null

/**
 * 记录当前启动的加速的次数
 */
var boostTime = 1

/** 加速状态是否完毕 */
var accRunning = false

/** 正在连接服务 */
var connecting = false

// 是否在加速中
var accStarting = false

/** 加速器选中的节点 **/
var selectedNode: NodeResult.NodeInfo? = null

/**
 * 是否立即加速
 */
var enabled = AppSettings.instance.isStartGameImmediately

/**
 * 加速功能的启动时间
 */
var startTime: Long = 0

var ipList = mutableListOf<String>()

val directPings = mutableMapOf<String, Long>()

val acceleratedPings = mutableMapOf<String, Long>()

val allDelayMap = mutableMapOf<String, Long>()

/**
 * Connect timeout in milliseconds for each probe of port 9999.
 */
private const val NODE_CONNECT_TIMEOUT_MS = 2000

/**
 * 选择延迟最小的IP地址
 * @param used 是否已使用节点
 * @return 延迟最小的IP地址
 */
fun pickFastestIp(used: Boolean): String {
    var lowestIp = ""
    runCatching {
        // runCatching is inline, so this return leaves pickFastestIp with "". used=true reads
        // directPings and false reads acceleratedPings.
        if (used && directPings.isEmpty()) return ""
        if (used.not() && acceleratedPings.isEmpty()) return ""
        // Sorts by ascending ping, and associateBy keeps that order in a LinkedHashMap, so the
        // first key is the lowest: {a=50, b=20} gives b.
        val byValueDecreasing = if (used.not()) acceleratedPings.entries.sortedWith { o1, o2 ->
            compareValues(
                o1.value,
                o2.value
            )
        }
            .associateBy({ it.key }, { it.value }) else directPings.entries.sortedWith { o1, o2 ->
            compareValues(
                o1.value,
                o2.value
            )
        }
            .associateBy({ it.key }, { it.value })

        if (byValueDecreasing.isNotEmpty()) {
            val keys = byValueDecreasing.keys
            if (keys.toList().isNotEmpty()) lowestIp = keys.first()
        }
        // Tries the IPs in ascending ping order and keeps the first that accepts a connection; if
        // none connects, the lowest-ping IP stays chosen.
        if (byValueDecreasing.isNotEmpty() && used) {
            val keys = byValueDecreasing.keys
            for (ip in keys) {
                try {
                    Socket().use {
                        it.connect(InetSocketAddress(ip, 9999), NODE_CONNECT_TIMEOUT_MS)
                        "socket connected".printLog()
                        lowestIp = ip
                    }
                    break
                } catch (e: IOException) {
                    "socket connect error : ${e.message}".printLog()
                }
            }
        }
        // Takes the absolute delay of the chosen IP, or 40 when allDelayMap has no entry. An
        // exception in this block is swallowed and leaves lowestIp as last set.
        SpeedTester.pingTimeout = allDelayMap[lowestIp]?.absoluteValue?.toInt() ?: 40
    }
    "sortResult ip $lowestIp nodePing ${SpeedTester.pingTimeout}".printLog()
    return lowestIp
}
