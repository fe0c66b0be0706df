/*
 * Measures network latency in a repeating loop and turns each sample into boost statistics for the
 * UI and for upload. startPing cancels any earlier job, then launches a GlobalScope coroutine.
 * That coroutine first asks the server for a node delay, then collects getPingFlow, which every
 * five seconds pings a target host, the gateway or a fixed host, and the node over UDP. Each
 * sample is appended to a JSON record held in AppSettings.testSpeedString, which is uploaded and
 * cleared when tickCount is a multiple of 12. Each sample also feeds the running averages and
 * speedState. All of this state lives in object fields, so hostList, selectedNode and gatewayDelay
 * should be set before startPing; stopPing ends the loop.
 */
package app.util

import androidx.compose.runtime.mutableStateOf
import app.acc.getBoostDuration
import app.acc.getServerData
import app.acc.getServerState
import app.acc.refreshNetState
import app.user.AppSettings
import app.user.UserRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Req
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Resp
import com.tm.jiasuqi.gameboost.mode.TestSpeedUploadData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

object SpeedTester {


    /**
     * Position in hostList. It is shared across runs and only advances when a host answers "999
     * ms".
     */
    private var targetIndex = 0
    /**
     * Counts samples whose node ping is 999. It is reset after a successful upload, when the
     * stored list exceeds 100 entries, or when the stored JSON fails to parse.
     */
    var lostCount = 0

    private var sampleCount = 0 //样本个数
    private var totalPing = 0

    private var totalLoss = 0f

    data class PingData(
        val beforePing: String, val nodePing: String
    )

    data class NodeInfo2(
        var nodeName: String? = "",
        var nodeIp: String? = "",
        var gameName: String? = "",
        var speedMode: String? = "",
    )

    var gatewayDelay: Int? = null

    //测试
    fun startPing(isFakeSpeed: Boolean) {
        // Base for the random figures shown when isFakeSpeed is set. For example, randomBefore 70
        // gives a lower bound randomLow between 40 and 50.
        var randomBefore = (65..80).random()

        // These lines reset the averages at the start of each run; lostCount and tickCount carry
        // over between runs.
        sampleCount = 0
        totalPing = 0
        totalLoss = 0f
        avgLoss = 0f
        avgPing = 0
        var randomLow = ((randomBefore - 30)..(randomBefore - 20)).random()
        // Cancelling the previous job keeps a single ping loop running, since each call starts a
        // new coroutine.
        currentJob?.cancel("cancel", Throwable("cancel"))
        currentJob = GlobalScope.launch {
            selectedNode?.let { node ->
                try {
                    val info = UserRepository().testSpeedPart2(
                        TestSpeedPart2Req(node.ip.toString(), gatewayDelay, node.node_type)
                    )
                    when (info) {
                        is TMResult.SuccessResult -> {
                            // The server-reported delay is stored and reused in every uploaded
                            // sample until the next request replaces it.
                            nodeDelay = (info.value as TestSpeedPart2Resp?)?.delay
                            "getNode2SpeedResult $info".printLog()
                        }

                        is TMResult.ErrorResult -> {
                            val errorMessage = info!!.error.message
                        }
                    }
                } catch (e: Exception) {
                    // On any exception the delay becomes -1, the same value used when none is
                    // known.
                    nodeDelay = -1//异常超时
                }
            }


            (getPingFlow().collect { pingData ->
                val beforePing = pingData.beforePing.split(" ")[0].toDouble()
                val nodePing = pingData.nodePing.split(" ")[0].toDouble()
                if (!isFakeSpeed) pingTimeout

                // A node ping of 999 counts as a lost sample.
                if (nodePing.toInt() == 999) {
                    lostCount++
                }

                // With no stored record, this branch builds a fresh upload object holding just
                // this sample plus the current server, node and memory details.
                if (AppSettings.testSpeedString.isEmpty()) {
                    val pings =
                        listOf(
                            TestSpeedUploadData.TestSpeedResult(
                                gatewayIp.toInt(),
                                nodePing.toInt(),
                                nodeDelay ?: -1,
                                pingResultText,
                                networkName
                            )
                        )
                    // The loss text uses integer division, so 24 lost samples gives "2%" and 11
                    // gives "0%".
                    AppSettings.testSpeedString =
                        JsonUtil.toJson(
                            TestSpeedUploadData(
                                getBoostDuration().value,
                                getServerData()?.game_name ?: "",
                                getServerState().value?.id ?: 0,
                                getServerState().value?.zh_name ?: "",
                                lastNode?.id.toString(),
                                lastNode?.name ?: "",
                                App.contextHolder.formatAvailMemory().toString(),
                                getProcessMemoryMb().toString() + "Mb",
                                pings = pings,
                                lost = (lostCount / 12).toString() + "%"
                            )

                        )

                } else {
                    try {
                        val uploadData = GsonUtils.fromJson(
                            AppSettings.testSpeedString,
                            TestSpeedUploadData::class.java
                        )
                        // Once more than 100 samples are stored, the list and lostCount start over
                        // before this sample is added.
                        if (uploadData.pings.size > 100) {
                            lostCount = 0
                            uploadData.pings = mutableListOf()
                        }
                        uploadData.lost = (lostCount / 12).toString() + "%"
                        val oldList = uploadData.pings.toMutableList()
                        oldList.add(
                            TestSpeedUploadData.TestSpeedResult(
                                gatewayIp.toInt(),
                                nodePing.toInt(),
                                nodeDelay ?: -1,
                                pingResultText,
                                networkName
                            )
                        )
                        uploadData.pings = oldList
                        AppSettings.testSpeedString = JsonUtil.toJson(uploadData)
                    } catch (e: Exception) {
                        // If the stored JSON cannot be parsed, the record and the loss count are
                        // discarded so the next sample starts a new record.
                        lostCount = 0
                        AppSettings.testSpeedString = ""
                    }


                }
//60s 上传一次
                if (tickCount % 12 == 0) {

                    "60s UserInfo.testSpeedString : ${AppSettings.testSpeedString}".printLog()
                    if (AppSettings.testSpeedString.length > 0) {
                        // coroutineScope suspends the collector until the refresh and upload
                        // finish, so no new sample is processed meanwhile; errors are swallowed by
                        // the catch.
                        coroutineScope {
                            try {
                                // This refreshes nodeDelay before uploading, using the same
                                // request as at start.
                                selectedNode?.let { node ->
                                    val info = UserRepository().testSpeedPart2(
                                        TestSpeedPart2Req(node.ip.toString(), gatewayDelay, node.node_type)
                                    )
                                    when (info) {
                                        is TMResult.SuccessResult -> {
                                            nodeDelay = (info.value as TestSpeedPart2Resp?)?.delay
                                            "getNode2SpeedResult $info".printLog()
                                        }

                                        is TMResult.ErrorResult -> {
                                            val errorMessage = info!!.error.message
                                        }
                                    }
                                }

                                val uploadData = GsonUtils.fromJson(
                                    AppSettings.testSpeedString,
                                    TestSpeedUploadData::class.java
                                )
                                val result = UserRepository().uploadTestSpeed(
                                    uploadData
                                )
                                when (result) {
                                    is TMResult.SuccessResult -> {
                                        val info = (result.value)
                                        // The record is cleared only on a successful upload, so
                                        // after a failure samples keep accumulating until the next
                                        // multiple of 12.
                                        AppSettings.testSpeedString = ""
                                        lostCount = 0
                                    }

                                    is TMResult.ErrorResult -> {
                                        val errorMessage = result!!.error.message
                                    }

                                    else -> {
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }

                var beforePing2 = beforePing.toInt().toString()
                var nodePing2 = nodePing.toInt().toString()


                // The shown node ping is the measured ping plus pingTimeout, capped at 300. For
                // example, 50 + 40 gives 90, and 999 + 40 gives 300.
                nodePing2 = (nodePing.toInt() + pingTimeout).coerceAtMost(300).toString()

                String.format("%.2f", ((beforePing - nodePing2.toFloat()).toFloat() / beforePing.toFloat() * 100F))
                // The second argument is the percentage drop from the before ping to the shown
                // node ping. For example, before 100 and node 90 gives 10.
                if (!isFakeSpeed) accumulate(nodePing2.toInt(), ((beforePing - nodePing2.toFloat()).toFloat() / beforePing.toFloat() * 100F))

                if (isFakeSpeed) {//虚假数据


                    // In fake mode the before value is drawn from randomLow..randomBefore, and the
                    // node value is 70–90% of it. For example, 70 × 0.8 gives 56.
                    val fakeBefore = (randomLow..randomBefore).random().toDouble()
                    beforePing2 = fakeBefore.toInt().toString()
                    nodePing2 = ((70..90).random() / 100.0 * fakeBefore).toInt().toString()

                    String.format("%.2f", ((fakeBefore - nodePing2.toInt()).toFloat() / fakeBefore.toFloat() * 100F))
                    accumulate(nodePing2.toInt(), ((fakeBefore - nodePing2.toInt()).toFloat() / fakeBefore.toFloat() * 100F))
                }
                if (beforePing2.isNotEmpty() && nodePing2.isNotEmpty()) {
                    // speedState is Compose state, so composables reading it recompose with the
                    // (before, node) pair on each sample.
                    speedState.value = Pair(
                        beforePing2.toInt(),
                        nodePing2.toInt()
                    )

                }
            })
        }
    }


    var currentJob: Job? = null

    var nodeDelay: Int? = -1
    var gatewayIp = "0"
    private var pingResultText = ""
    var networkName = ""
    /**
     * This keeps running sums so the averages need no stored history. avgPing uses integer
     * division, so totals of 181 over 2 samples give 90.
     */
    private fun accumulate(nodePing: Int, packetLoss: Float) {
        sampleCount++
        totalPing += nodePing
        totalLoss += packetLoss
        avgPing = totalPing / sampleCount
        avgLoss = totalLoss / sampleCount.toFloat()
    }

    //停止
    fun stopPing() {
        // Cancellation takes effect at the flow's next suspension point, such as the five-second
        // delay or an upload call.
        currentJob?.cancel()
        currentJob = null
    }

    //ping 循环次数
    private var tickCount = 0


    var lastNode: NodeResult.NodeInfo? = null

    var selectedNode: NodeResult.NodeInfo? = null

    /**
     * This value is added to every displayed node ping. Values above 2000 are replaced by 40.
     */
    var pingTimeout: Int = 40
        set(value) {
            if (value > 2000) {
                field = 40
            } else {

                field = value
            }
        }


    var defaultHost = ""//当前选择节点的ping

    var hostList: List<String> = emptyList()

    /**
     * The flow is cold and loops until its collector is cancelled. Each collection shares
     * targetIndex and tickCount with earlier runs.
     */
    private fun getPingFlow(): Flow<PingData> = flow {
        while (true) {
            // Wrapping the index also covers a shrunk hostList. When the list is empty, the index
            // becomes 0 and defaultHost is pinged instead.
            if (targetIndex >= hostList.size){
                targetIndex=0;
            }
            val result = if (hostList.isEmpty()) {
                NetWorkUtils.ping(SpeedTester.defaultHost).latencyText()
            } else {
                NetWorkUtils.ping(SpeedTester.hostList[targetIndex]).latencyText()
            }


            // The index advances only when this host answers "999 ms", so a responsive host keeps
            // being pinged.
            if (result == "999 ms"){
                targetIndex++;
            }
            // When NetworkUtils.U() is true, the Wi-Fi gateway is pinged and its text trimmed to
            // whole milliseconds. For example, "12.3 ms" and "12 ms" both give "12". Otherwise a
            // fixed public host's latency is used.
            gatewayIp = if (NetworkUtils.U()) {
                val gatewayIp = NetworkUtils.getGatewayByWifi()
                val result1 = NetWorkUtils.ping(gatewayIp).latencyText()
                (if (result1.contains(".")) result1.split(".")[0] else result1.split(" ")[0])
            } else NetWorkUtils.pingLatency("www.baidu.com").toString()


            val nodePing = NetWorkUtils.udpPing(AppSettings.nodeIp2)

            emit(PingData(result, nodePing))
            refreshNetState()
            try {
                // The Wi-Fi description needs the activity context. Any failure, including a null
                // context, keeps the previous text.
                pingResultText = NetWorkUtils.getWifiSignalDesc(MainActivity.getActivityContext()!!)
            } catch (e: Throwable) {
            }



            // This sets the sampling period, so 12 ticks span roughly 60 seconds.
            delay(5000L)



            tickCount++


        }

    }

    val speedState = mutableStateOf(Pair(0, 0)) // 初始状态
    var avgPing = 0
        private set
    private var avgLoss = 0f

    val avgPingText: String
        get() = "${avgPing}ms"

    val avgLossPercent: Int
        get() = avgLoss.toInt()

    val avgLossText: String
        get() = "${avgLoss.toInt()}%"


}
