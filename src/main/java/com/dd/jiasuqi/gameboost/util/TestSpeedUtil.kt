/*
 * Runs a network latency test every five seconds and turns each result into display values,
 * running averages and a JSON record kept in UserInfo.testSpeedString. getPing builds an endless
 * flow: each pass pings a test server (moving to the next host after a failed ping), measures a
 * first-hop delay, pings the node over UDP and emits the pair. startPing resets the counters,
 * cancels any earlier job and collects that flow in one GlobalScope job. For each pass the job
 * adjusts and caps the node ping, computes a speed-up percentage and writes pingStr and the
 * averages. stopPing cancels the job, and with testFake the shown figures come from random ranges
 * instead.
 */
package com.dd.jiasuqi.gameboost.util

import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dd.jiasuqi.gameboost.acc.getNetSting
import com.dd.jiasuqi.gameboost.mode.NodesData
import com.dd.jiasuqi.gameboost.mode.TestSpeedUploadData
import com.dd.jiasuqi.gameboost.mode.TestSpeedUploadData.TestSpeedResult
import com.dd.jiasuqi.gameboost.user.UserInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

//测网速的 相关的类 方法

object TestSpeedUtil {
    /**
     * The single collecting coroutine; startPing cancels the previous one before storing a new
     * one, so only one loop writes to this object's shared fields.
     */
    var job: Job? = null

    /**
     * Compose state holding (test-server ping, node ping) from the latest pass, so composables
     * reading it recompose on each assignment.
     */
    val pingStr = mutableStateOf(Pair(0, 0));
    //测网服务器地址
    var testSpeedHost: String = ""
    //测网服务器地址数组
    var testSpeedHosts: List<String> = emptyList()
    /**
     * Position in testSpeedHosts; getPing advances it after a "999 ms" result and wraps it to 0 at
     * the start of the next pass.
     */
    var testSpeedIndex: Int = 0

    /**
     * pingCount through averageUp are running sums and averages, zeroed by startPing and fed only
     * through setAveragePing.
     */
    var pingCount: Int = 0
    var area_id: Int? = null
    var nodeDetail: NodesData.NodeInfo? = null  //节点详细数据
    var totlaDelay: Int = 0
    private var averageDelay: Int = 0
    var totlaUp: Float = 0f
    var averageUp: Float = 0f
    data class NodeInfo(
        var nodeName: String? = "",
        var nodeIp: String? = "",
        var gameName: String? = "",
        var speedMode: String? = ""
    )


    var nodeInfo: NodeInfo = NodeInfo()

    var delayPart2: Int? = -1 //服务器的 延迟


    var pingUpload: Int = 0  //ping 循环的 次数

    /**
     * Values above 2000 fall back to 40: setting 2500 stores 40, setting 120 stores 120.
     */
    var nodePing: Int = 40
        set(value) {
            field = if (value > 2000) 40 else value.toInt()
        }

    fun getAverageDelay(): String {
        return "${averageDelay}ms"

    }

    /** 平均提速, e.g. "25%". */
    val averageUpStr: String
        get() = "${averageUp.toInt()}%"


    /**
     * First-hop delay as a digit string, rewritten each pass; toIntOrNull turns it into a record's
     * second value, or -1 if it is not a number.
     */
    var ttl1Delay: String = "0"

    // ping 网速 返回 的 数据
    data class PingData(val beforePing: String, val nodePing: String)

    //平均ping
    val averagePing: Int
        get() = averageDelay

    fun getAvgSpeedUp(): Int {
        return averageUp.toInt()
    }

    fun setAveragePing(delay: Int, up: Float) {
        // Integer average, e.g. samples 30 then 50 give pingCount 2, totlaDelay 80, averageDelay
        // 40; up-rates are averaged as floats the same way.
        pingCount++
        totlaDelay += delay
        totlaUp += up
        averageDelay = totlaDelay / pingCount
        averageUp = totlaUp / pingCount
    }

    //生成一个flow,通过flow的collect方法收集所有的emit出的数据
    fun getPing(): Flow<PingData> = flow {
        // Endless; the loop ends only when the collecting job is cancelled (delay is a
        // cancellation point) or a pass throws.
        while (true) {
            // With three hosts, an index of 3 left by a failure on the last host wraps back to 0.
            if (testSpeedIndex >= testSpeedHosts.size) {
                testSpeedIndex = 0
            }
            var myPing: String
            if (testSpeedHosts.isEmpty()) {

                myPing = NetWorkUtils.ping(testSpeedHost).time   // 没有服务器地址数组时 用单个地址
            } else {
                myPing = NetWorkUtils.ping(testSpeedHosts[testSpeedIndex]).time
            }
            // "999 ms" counts as a failed ping, so the next pass tries the next host.
            if (myPing == "999 ms") {
                testSpeedIndex++

            }
            // the network checks can fail (e.g. without ACCESS_NETWORK_STATE); ttl1Delay is then kept
            if (runCatching { NetworkUtils.isWifiConnected() }.getOrDefault(false)) {//wifi 连接的时候   取网关的ip去 ping
                val ip = runCatching { NetworkUtils.getGatewayByWifi() }.getOrDefault("")
                val ttl1 = NetWorkUtils.ping(ip).time

                // A gateway result such as "3.2 ms" becomes "3", and "12 ms" becomes "12".
                ttl1Delay = if (ttl1.contains(".")) {
                    // 如果包含 "."，则分割字符串并取第一个部分
                    val parts = ttl1.split(".")
                    parts[0]
                } else {
                    // 如果不包含 "."，则分割字符串并取第一个部分
                    val parts = ttl1.split(" ")
                    parts[0]
                }

            } else {// 非 wifi 连接的时候  用测网服务器地址去ping
                // Without Wi-Fi there is no gateway to ping, so a first-hop ping (TTL 1) towards
                // the test-speed host is used instead.
                ttl1Delay = NetWorkUtils.pingTtl1(testSpeedHost).toString()
            }


            val nodePing = NetWorkUtils.pingUdp(UserInfo.nodeIp)
            logD("ping 节点 ip" + UserInfo.nodeIp + "   延迟 : $nodePing")


            // emit suspends until the collector finishes this pass, so record building and
            // averaging finish before getNetSting and the 5 s wait.
            emit(PingData(myPing, nodePing))
            getNetSting();
            delay((5 * 1000).toLong())
            pingUpload++
        }

    }

    //开始测网速的 ping
    fun startPing(testFake: Boolean) {
        // Upper bound for fake pings; the lower bound below lies 20 to 30 below it, e.g. 70 gives
        // a lower bound between 40 and 50.
        var testSpeedFakePing = IntRange(65, 80).random()
        pingCount = 0
        totlaDelay = 0
        totlaUp = 0f
        averageUp = 0f
        averageDelay = 0

        var testSpeedFakePing2 = IntRange(testSpeedFakePing - 30, testSpeedFakePing - 20).random()
        if (job != null) {
            job?.cancel("cancel", Throwable("cancel"))

        }
        // a failing pass ends the loop quietly instead of crashing the app
        job = GlobalScope.launch(CoroutineExceptionHandler { _, e -> logD("ping stopped : ${e.message}") }) {
            val detail = nodeDetail
            TestSpeedUtil.getPing().collect((object : FlowCollector<PingData> {
                override suspend fun emit(pinged_info: PingData) {
                    var beforePingNum: Double = 0.0
                    var nodePingNum: Double = 0.0
                    var beforePing: String = pinged_info.beforePing //测网服务器的 ping
                    // Expects "<number> <unit>", e.g. "45.3 ms" gives 45.3; a non-numeric first
                    // token throws and ends the loop through the handler.
                    beforePingNum = beforePing.split(" ")[0].toDouble()

                    var nodePing: String = pinged_info.nodePing // 实际加速的 node ip 的 ping
                    nodePingNum = nodePing.split(" ")[0].toDouble()

                    if (!testFake) {
                        TestSpeedUtil.nodePing
                    }


                    //构建测网速的json
                    if (UserInfo.testSpeedString.length == 0) {

                        // The first pass creates the record from nodeInfo with one result: one is
                        // the node ping, two is the first-hop delay.
                        val slideWithinSecond = mutableListOf<TestSpeedResult>(
                            TestSpeedResult(
                                one = nodePingNum.toInt(),
                                two = ttl1Delay.toIntOrNull() ?: -1
                            )
                        )
                        val testSpeedUploadData = TestSpeedUploadData(
                            node_name = nodeInfo.nodeName.toString(),
                            node_ip = nodeInfo.nodeIp.toString(),
                            game_name = nodeInfo.gameName.toString(),
                            net_mode = nodeInfo.speedMode.toString(),
                            test_speed_result = slideWithinSecond
                        )
                        UserInfo.testSpeedString = GsonUtils.toJson(testSpeedUploadData)
                    } else {//再次 添加
                        try {
                            val testSpeedUploadData = GsonUtils.fromJson(
                                UserInfo.testSpeedString, TestSpeedUploadData::class.java
                            )
                            // Once more than 600 results are stored, the list restarts empty
                            // before this pass's entry is added.
                            if (testSpeedUploadData.test_speed_result.size > 600) { //不能超过600
                                testSpeedUploadData.test_speed_result = mutableListOf()
                            }

                            val tList = testSpeedUploadData.test_speed_result.toMutableList()
                            tList.add(
                                TestSpeedResult(
                                    one = nodePingNum.toInt(),
                                    two = ttl1Delay.toIntOrNull() ?: -1
                                )
                            )
                            testSpeedUploadData.test_speed_result = tList
                            UserInfo.testSpeedString = GsonUtils.toJson(testSpeedUploadData)

                        } catch (e: Exception) {
                            // A record that cannot be parsed is dropped, so the next pass starts a
                            // new one through the empty-string branch.
                            UserInfo.testSpeedString = ""
                        }

                    }

                    logD("beforePingNum : $beforePingNum")

                    logD("nodePingNum : $nodePingNum")


                    if (pingUpload % 12 == 0) {


                    }

                    var beforePingFinal = beforePingNum.toInt().toString()
                    // The node ping plus the nodePing offset, e.g. a "20 ms" UDP result with
                    // nodePing 40 gives 60.
                    var plinkFinal = (nodePingNum.toInt() + TestSpeedUtil.nodePing)

                    //最高 三百ms

                    if (plinkFinal > 300) {
                        plinkFinal = 300
                    }
                    var nodePingFinal = plinkFinal.toString()

                    // Percentage gained over the test server, e.g. 60.5 before and 60 after gives
                    // about 0.83.
                    var plinkFinalUpRate: Float =
                        ((beforePingNum - plinkFinal).toFloat()) / beforePingNum.toFloat() * 100
                    String.format("%.2f", plinkFinalUpRate)
                    // Only real passes feed the averages here.
                    if (!testFake) TestSpeedUtil.setAveragePing(plinkFinal, plinkFinalUpRate)



                    if (testFake) { //假图数据 逻辑

                        // E.g. with bounds 45..70, fakePing 60 and a 0.80 factor give a node ping
                        // of 48 and an up-rate of 20.
                        val fakePing: Int = IntRange(testSpeedFakePing2, testSpeedFakePing).random()
                        beforePingFinal = fakePing.toString()


                        val nodePingNum2: Int = (IntRange(70, 90).random() / 100.0 * fakePing).toInt()  //取 fakePing 的 70% - 90%
                        nodePingFinal = nodePingNum2.toString()

                        val upRate2: Float =
                            ((fakePing - nodePingNum2).toFloat()) / fakePing.toFloat() * 100
                        String.format("%.2f", upRate2)

                        // In fake mode this is the pass's only sample.
                        TestSpeedUtil.setAveragePing(nodePingNum2, upRate2)

                    }

                    if (beforePingFinal.isNotEmpty() && nodePingFinal.isNotEmpty()) {
                        // In fake mode these are the generated numbers, not the measured ones.
                        TestSpeedUtil.pingStr.value = Pair(
                            beforePingFinal.toInt(), nodePingFinal.toInt()
                        )

                    }

                }

            }))
        }

    }

    //停止 ping
    fun stopPing() {
        // Cancellation takes effect at the loop's next suspension, usually the 5 s delay; pingStr
        // and the averages keep their last values.
        job?.cancel()
    }


}
