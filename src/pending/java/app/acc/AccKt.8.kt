/*
 * Holds the process-wide acceleration state and starts the socks proxy client for one game.
 * startVpnService builds a newline-separated package list, starts Client and binds to it. The
 * callbacks it registers then drive accState, progress, notifications, the elapsed-time milestones
 * and event reporting. After binding, it launches two background jobs that run CodUploadFlow and
 * ReportTunnelFlow, and keeps them in firstProxy and secondProxy. Each call cancels the previous
 * pair before starting a new one.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.sheetVisible
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.tm.jiasuqi.gameboost.viewmodel.getUserInfo
import com.quatator.sockslibrary.Client
import app.user.AppSettings
import app.util.SpeedTester
import app.util.cancelNotification
import app.util.formatDurationChinese
import app.util.logMessage
import app.util.reportEvent
import app.util.showServiceNotification
import app.util.toJsonString
import app.util.trackEvent
import app.util.updateNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Starts as Idle. onConnected sets Running, while onStopped and a failed start both set Connected.
 */
val accState: MutableStateFlow<ConnectState> = MutableStateFlow(ConnectState.Idle)
val nodeDelay: MutableState<Int> = mutableStateOf(0)
val accTimes: MutableState<Int> = mutableStateOf(0)
val packetLoss: MutableState<Int> = mutableStateOf(0)
var currentGame: ServerData? = null
val selectedServer: MutableState<ServerData.Server?> = mutableStateOf(null)
val localNode: MutableState<String> = mutableStateOf("")
var isAutoStart = false
var currentProgress = 0f
var timerJob: Job? = null
var retryCount = 0
var isFirstConnect = false
val progressValue: MutableState<Float> = mutableStateOf(0f)
val uploadBytes: MutableState<Long> = mutableStateOf(0L)
val downloadBytes: MutableState<Long> = mutableStateOf(0L)
var connecting = false
var accStarting = false
var selectedNode: NodeResult.NodeInfo? = null
var isManualStop = false
var startTime = 0L
val accPackages: MutableList<String> = mutableListOf()
val directDelayMap: MutableMap<String, Long> = mutableMapOf()
val proxyDelayMap: MutableMap<String, Long> = mutableMapOf()
val nodeDelayMap: MutableMap<String, Long> = mutableMapOf()
val reportedAddresses: MutableSet<String> = mutableSetOf()
/**
 * With default settings these shared flows have no replay and no buffer, so a value emitted while
 * no collector is subscribed is dropped.
 */
val firstStringFlow: MutableSharedFlow<String> = MutableSharedFlow()
val secondStringFlow: MutableSharedFlow<String> = MutableSharedFlow()
/**
 * These are the collector jobs launched at the end of startVpnService. The next call cancels them
 * first, so each call leaves only one pair running.
 */
var firstProxy: Job? = null
var secondProxy: Job? = null
var isReported = false
var reportCount = 0
var nodeTag: String = ""

fun startVpnService(
    host: String,
    username: String,
    password: String,
    packageList: String,
    gameID: Int,
    enableUDP: Boolean,
    isVending: Boolean
) {
    // The whole start runs on the main dispatcher. The outer catch turns any exception from
    // starting or binding into the stopped state.
    MainScope().launch {
        try {
            // runCatching keeps a failure while cancelling the old jobs from aborting the new
            // start.
            runCatching {
                firstProxy?.cancel()
                secondProxy?.cancel()
            }
            // Commas become newlines, so "a,b" becomes "a\nb". Each later addition adds one more
            // newline-prefixed entry.
            var tempPk = packageList.replace(",", "\n")
            try {
                //将游戏包名追到socks的全局转发列表
                TMMainViewModel.appStartPackages()?.forEach {
                    // Only startup entries whose gameId matches this game are added. If the
                    // conversion or the lookup throws, the catch below keeps what was appended so
                    // far, and the Play Store and trustspace entries are skipped.
                    if (it.gameId.toInt() == gameID) {
                        tempPk += ("\n" + it.packageName)
                    }
                }
                if (isVending) {
                    // 追加 Google Play 商店包名
                    tempPk += "\ncom.android.vending"
                }
                // This package is appended on every successful pass, unlike the Play Store entry,
                // which depends on isVending.
                tempPk += "\ncom.hihonor.trustspace"
                logMessage("tempPk  ;$tempPk")
            } catch (e: Exception) {
                logMessage("e : ${e.message}")
            }
            Client.startService(
                host,
                username,
                password,
                tempPk,
                enableUDP = enableUDP
            )

            // Gives the just-started service 100 ms before binding to it.
            delay(100)
            // Every callback below is registered inside the bind callback, so none of them fires
            // before binding completes.
            Client.bindService { client ->
                client.onConnected = {
                    setBusy(false)
                    SpeedTester.instance.lastNode = selectedNode
                    SpeedTester.instance.startPing(false)
                    setProgress(1000f)
                    accState.value = ConnectState.Running
                    accStarting = false
                    reportEvent(
                        "boost_result",
                        toJsonString(
                            mapOf(
                                "isSuccess" to true,
                                "game_name" to currentGame?.game_name.toString(),
                                "game_id" to currentGame?.game_id.toString(),
                                "area_name" to selectedServer.value?.zh_name.toString(),
                                "area_id" to selectedServer.value?.id.toString(),
                                "node_name" to "${selectedNode?.name} ${selectedNode?.ip}",
                                "node_id" to "${selectedNode?.id}",
                                "acc_mode" to "s5"
                            )
                        )
                    )
                    trackEvent("APPAcc_Process", mapOf(
                        "mode" to AppSettings.instance.accMode2,
                        "gameid" to currentGame?.game_id.toString(),
                        "gameName" to currentGame?.game_name.toString(),
                        "gametype" to currentGame?.game_type.toString(),
                        "gameserver" to selectedServer.value!!.zh_name,
                        "localnode" to "",
                        "result" to "1",
                        "acc_process_time" to (System.currentTimeMillis() - startTime) / 1000
                    ))
                    showServiceNotification(MainActivity.currentActivity()!!)
                }
                // The connecting phase is left unhandled, so the progress value stays where
                // earlier code set it until onConnected sets 1000.
                client.onConnecting = {

                }
                // Analytics are sent only when accelerating is false. The state reset below always
                // runs: the running flag, the notification, accState and ping.
                client.onStopped = {
                    if (!accelerating) {
                        setBusy(true)
                        // The delay field is SpeedTester's average ping, which is read here before
                        // stopPing runs at the end of this callback.
                        trackEvent("APPAcc_finish", mapOf(
                            "gameid" to currentGame?.game_id.toString(),
                            "mode" to AppSettings.instance.accMode2,
                            "type" to "当次停止加速上报",
                            "network" to getNetState(),
                            "gameName" to currentGame?.game_name.toString(),
                            "gametype" to currentGame?.game_type.toString(),
                            "gameserver" to selectedServer.value!!.zh_name,
                            "localnode" to localNode.value,
                            "ACCtimes" to accTimes.value.toString(),
                            "delay" to "${SpeedTester.instance.getAvgPing()}"
                        ))
                        reportEvent(
                            "boost_stop",
                            toJsonString(
                                mapOf(
                                    "game_name" to currentGame?.game_name.toString(),
                                    "game_id" to currentGame?.game_id.toString(),
                                    "area_name" to selectedServer.value?.zh_name.toString(),
                                    "area_id" to selectedServer.value?.id.toString(),
                                    "node_name" to "${selectedNode?.name} ${selectedNode?.ip}",
                                    "node_id" to "${selectedNode?.id}",
                                    "acc_mode" to "s5"
                                )
                            )
                        )
                    }
                    logMessage("onStoppedonStopped")
                    setAccRunning(true)
                    accStarting = false
                    cancelNotification()
                    accState.value = ConnectState.Connected
                    if (!connecting) {
                        // Navigation away from the acceleration screen happens once. connecting is
                        // set to true here, so later stops skip this block until other code sets
                        // it back to false.
                        runCatching {
                            MainScope().launch(Dispatchers.IO) {
                                NavigateAccStop()
                            }
                            sheetVisible.value = false
                            connecting = true
                        }
                    }

                    SpeedTester.instance.stopPing()
                }
                // The value is stored in accTimes and shown in the notification through
                // formatDurationChinese.
                client.onTimeChange = {
                    accTimes.value = it
                    updateNotification("正在为您加速", "加速时长:" + formatDurationChinese(it))
                    when (it) {
                        // Matching is exact, so applyCode runs only when a callback value equals a
                        // listed milestone. A value that skips over 60, for example, never
                        // triggers it.
                        60, 120, 180, 240, 300, 600, 900, 1200, 1800 -> {
                            applyCode(it)
                        }
                    }
                }
                // The first argument picks the route. Two names forward the second argument as an
                // address string, and every other event is logged remotely.
                client.onGetEvent = { a, b, c, d ->
                    logMessage("打点 ： $a $b $c $d")

                    if (a == "reportCODAddr") {
                        logMessage("reportCODAddr ip: $b")
                        // Any exception from launching the forwarding coroutine is swallowed, so
                        // one bad event cannot break the callback.
                        try {
                            // 上报任务结束后取消外层协程作用域
                            MainScope().launch {
                                EmitFirstString(b.toString())
                            }.invokeOnCompletion {
                                cancel()
                            }
                        } catch (e: Exception) {
                        }
                    } else if (a == "reportIp") {
                        // reportIp addresses are forwarded only if the user's event_ctl.state is 1
                        // or MainActivity allows reporting. Otherwise they are dropped.
                        val u = getUserInfo()
                        val g = u?.event_ctl?.state == 1
                        if (g || MainActivity.isReportAllowed()) {
                            try {
                                MainScope().launch {
                                    EmitSecondString(b.toString())
                                }.invokeOnCompletion {
                                    cancel()
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // The event name becomes a JSON key. For example, a="x", b="y", c=1, d=2
                        // is reported as {"x":"y","ex2":1,"ex3":2}.
                        reportEvent(
                            "boost_master_log",
                            toJsonString(mapOf(a to b, "ex2" to c, "ex3" to d))
                        )
                    }
                }
            }
            // The collectors start after the callbacks are bound and run on the Default
            // dispatcher. Their jobs are kept only so the next call can cancel them.
            firstProxy = MainScope().launch(Dispatchers.Default) {
                CodUploadFlow()
            }
            secondProxy = MainScope().launch(Dispatchers.Default) {
                ReportTunnelFlow()
            }
        } catch (e: Exception) {
            // Mirrors onStopped's state reset (running flag, Connected state, ping stopped) but
            // sends no analytics and does not touch the notification.
            setAccRunning(true)
            logMessage("e  :${e.message}")
            accState.value = ConnectState.Connected
            SpeedTester.instance.stopPing()
        }
    }

}
