/*
 * Holds the shared state of one boost session and the callbacks that end it. When the VPN client
 * stops, onOpenStopped marks the session stopped and launches delayedAccStop once on an IO
 * coroutine. After a random wait, delayedAccStop reports stats and the session end, then resets
 * counters and shared state. The Compose states and the accState flow publish session status, and
 * resetStage drives the notification and the timed report hooks.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.user.AppSettings
import app.util.JsonUtil
import app.util.SpeedTester
import app.util.cancelNotification
import app.util.formatDurationChinese
import app.util.log
import app.util.reportEvent
import app.util.trackEvent
import app.util.updateNotification
import app.vpn.OpenVpnClient
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

var tickJob: Job? = null
/**
 * Counts reconnect attempts across a session; delayedAccStop resets it to 0 when the session ends.
 */
var retryCount = 0
var currentGame: ServerData? = null
var accJob: Job? = null
var accStopped = false
var stopReported = false
var connecting = false
var selectedNode: NodeResult.NodeInfo? = null
val accState = MutableStateFlow<ConnectState>(ConnectState.Idle)
val accStatus: MutableState<Int> = mutableStateOf(0)
val accTimes: MutableState<Int> = mutableStateOf(0)
val selectedServer: MutableState<ServerData.Server?> = mutableStateOf(null)
val localNodeName: MutableState<String> = mutableStateOf("")
var sessionStartCount = 0
val accSpeed: MutableState<Float> = mutableStateOf(0f)
val boostStartTime: MutableState<Long> = mutableStateOf(0L)
var networkName: String = ""

suspend fun delayedAccStop() {
    // Waits either 2000 or 3000 ms, since random picks 2 or 3 from the inclusive range.
    delay((2..3).random() * 1000L)
    // A new session began during the wait, so this stop is not reported and its state is left
    // to the new session.
    if (accStarting) return
    // Any failure, including a null node or game reaching !!, is swallowed, and the finally block
    // still marks the session Disconnected and clears connecting.
    try {
        OpenVpnClient.reportBoostStats(nodeId = selectedNode?.id!!, boostTime.toInt(), 0L  , true)
        delay(3_000)
        AccAPI().accEnd(
            boostTime = boostTime.toInt(),
            gameId = currentGame!!.game_id,
            localNode = selectedNode!!.id,
            networkName = if (currentIp == "") { "未知" } else { currentIp },
            flow = "0",
            updateBackend = false,
            cupsname = "",
            ememory = "$downTotalMBPs MB",
            errors = 0,
            latest10MinLog = lastLogStr
        )
        boostStartTime.value = 0L
        SpeedTester.stopPing()
        retryCount = 0
        // resetStage(0) zeroes accTimes and the notification timer; 0 is not a report mark, so no
        // hook fires.
        resetStage(0)
        callOpen(currentGame!!.ugc_views)

        AccAPI().getUserInfoDirect()
    } catch (_: Throwable) {
    } finally {
        accState.value = ConnectState.Disconnected
        connecting = false
    }
}

fun onOpenStopped(ip: String) {
    connecting = false
    log("open onStopped $ip")
    // the delayed stop report is launched only once
    if (!stopReported) {
        // stopReported is set only after launch succeeds inside runCatching, so if launching
        // throws, the flag stays false and a later stop callback can try again.
        runCatching {
            MainScope().launch(Dispatchers.IO) { delayedAccStop() }
            stopReported = true
        }
    }
    // The session shows Disconnected immediately here; delayedAccStop sets it again in its finally
    // block.
    accStopped = true
    SpeedTester.stopPing()
    cancelNotification()
    accState.value = ConnectState.Disconnected
    trackEvent(
        "APPAcc_finish",
        mapOf(
            "mode" to AppSettings.mode,
            "type" to "当次停止加速上报",
            "network" to networkName,
            "gameid" to currentGame?.game_id.toString(),
            "gameName" to currentGame?.game_name.toString(),
            "gametype" to currentGame?.game_type.toString(),
            "gameserver" to selectedServer.value!!.zh_name,
            "localnode" to localNodeName.value,
            "ACCtimes" to accTimes.value.toString(),
            "delay" to SpeedTester.currentDelay().toString()
        )
    )
    reportEvent(
        "boost_stop",
        JsonUtil.toJson(
            mapOf(
                "game_name" to currentGame?.game_name.toString(),
                "game_id" to currentGame?.game_id.toString(),
                "area_name" to selectedServer.value?.zh_name.toString(),
                "area_id" to selectedServer.value?.id.toString(),
                "node_name" to "${selectedNode?.name} ${selectedNode?.ip}",
                "node_id" to selectedNode?.id.toString(),
                "acc_mode" to "open"
            )
        )
    )
}

fun onOpenReconnecting(ip: String) {
    log("open reConnecting $ip")
    // give up after the second reconnect attempt
    if (++retryCount >= 2) {
        accStopped = true
        accState.value = ConnectState.Disconnected
        SpeedTester.stopPing()
        OpenVpnClient.stop()
    }
}

fun resetStage(stage: Int) {
    accTimes.value = stage
    updateNotification("正在为您加速", "加速时长:" + formatDurationChinese(stage))
    when (stage) {
        // For example, resetStage(600) updates the notification and calls accReportHook(600),
        // while resetStage(601) only updates the notification.
        60, 120, 180, 240, 300, 600, 900, 1200, 1800 -> accReportHook(stage)
    }
}
