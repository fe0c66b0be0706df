/*
 * Measures UDP round-trip delay to acceleration nodes in two passes and stores the results in
 * shared top-level maps. getAllNodeDelay first probes one random node from each team at the same
 * time, averaging up to five replies per node. It then picks the team with the lowest average and
 * probes every node in that team. Each node's result goes into openDelayList, downloadTotals or
 * both, depending on its mobile_accel_mode, while trafficTotals gets the node's own delay field.
 * The function suspends until all probes finish, so callers should read the maps only after it
 * returns.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.util.get
import com.tm.jiasuqi.gameboost.mode.NodeResult
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

val accState: MutableState<Int> = mutableStateOf(0)

val accMode: MutableState<Int> = mutableStateOf(0)

var accCount: Int = 0

/**
 * Both server states start as a Server with ten empty strings, so readers see empty fields rather
 * than null before a server is chosen.
 */
val defaultServer = mutableStateOf(ServerData.Server("", "", "", "", "", "", "", "", "", ""))

val selectedServer: MutableState<ServerData.Server> =
    mutableStateOf(ServerData.Server("", "", "", "", "", "", "", "", "", ""))

val accMessage: MutableState<String> = mutableStateOf("")

var isAccStarted: Boolean = false

val isAccelerating = mutableStateOf(false)

var nodeIndex: Int = 0

var isAccStopped: Boolean = false

val accProgress: MutableState<Float> = mutableStateOf(0.0f)

val accStartTime: MutableState<Long> = mutableStateOf(0L)

var isReconnecting: Boolean = false
private var appList = emptyList<String>()

private var lastNodeInfo: NodeResult.NodeInfo? = null
var currentNodeInfo: NodeResult.NodeInfo? = null
val appType = mutableStateOf("video")

suspend fun getAllNodeDelay(selectServer: List<List<NodeResult.NodeInfo>>?, homeType: Int?) {
    // The three maps are shared top-level state, so they are cleared first to drop results from an
    // earlier run before new values arrive concurrently.
    downloadTotals.clear()
    openDelayList.clear()
    trafficTotals.clear()
    val nodeScopeList = mutableListOf<Deferred<Unit>>()  // 用于存储最快团队中每个节点的测速任务

    // Keyed by team index and written from parallel IO jobs, hence the concurrent map.
    val teamSpeed: MutableMap<Int, Long> = ConcurrentHashMap()
    val teamDelayJobs = mutableListOf<Deferred<Unit>>()  // 用于存储每个团队节点的并发任务
    // 处理每个团队的节点列表
    selectServer?.forEachIndexed { index, innerList -> // 遍历每个团队的节点列表
        teamDelayJobs.add(MainScope().async(Dispatchers.IO) {
            // 从团队中随机选取一个节点进行测速
            val node = innerList.random()
            val tempDelayList: MutableList<Long> = Collections.synchronizedList(mutableListOf())  // 记录每次发包的往返延迟
            val scopeList = mutableListOf<Deferred<Unit>>() // 用于存储每次发包的并发任务
            val port = 8000
            val message = "1"
            val buffer = message.toByteArray()  // 将消息转换为字节数组
            val socket = DatagramSocket().apply {
                soTimeout = 1000  // 设置超时时间为1000毫秒
            }
            // 创建数据包，用于发送消息
            val address = try { InetAddress.getByName(node.ip) } catch (e: Exception) { socket.close(); return@async }
            val packet = DatagramPacket(buffer, buffer.size, address, port)
            (0..4).forEach {
                // Five probes start 500 ms apart and share one socket, so a reply may be matched
                // to a different send than the one that started its timer.
                scopeList.add(MainScope().async(Dispatchers.IO) {
                    // 发送数据包并等待回包，记录往返耗时
                    try {
                        val start = System.currentTimeMillis()
                        socket.send(packet)
                        // receive blocks for at most soTimeout (1000 ms); a timeout throws, is
                        // caught, and adds no sample.
                        socket.receive(DatagramPacket(ByteArray(16), 16))
                        // Only replies add a sample; for example, replies of 40, 60 and 50 ms with
                        // two timeouts give an average of 50.
                        tempDelayList.add(System.currentTimeMillis() - start)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                delay(500)
            }
            // The socket is closed only after every probe has finished, so no send or receive runs
            // on a closed socket.
            scopeList.forEach { it.await() }
            // 关闭套接字
            socket.close()
            // A team whose five probes all time out is recorded with Long.MAX_VALUE so it sorts last.
            teamSpeed[index] = if (tempDelayList.isEmpty()) Long.MAX_VALUE else tempDelayList.toList().average().toLong()
        })
    }
    // Teams run in parallel; each one takes about 2.5 s to launch its probes, plus up to 1 s for
    // the last receive.
    teamDelayJobs.forEach { it.await() }
    get("teamSpeed : $teamSpeed")
    // Picks the team with the lowest average; ties keep map order. When teamSpeed is empty,
    // e.g. when selectServer is null or empty, the function returns without measuring nodes.
    val fastestTeamIndex = teamSpeed.entries
        .sortedWith { a, b ->
            compareValues(a.value, b.value)
        }
        .firstOrNull()?.key ?: return
    get("fastestTeamIndex : $fastestTeamIndex")

    // 遍历最快团队的节点列表
    selectServer?.get(fastestTeamIndex)?.forEach { node ->
        val openJob = MainScope().async(Dispatchers.IO) {
            try {
                val tempDelayList: MutableList<Long> = Collections.synchronizedList(mutableListOf())  // 记录每次发包的往返延迟
                val scopeList = mutableListOf<Deferred<Unit>>() // 用于存储每次发包的并发任务
                val buffer = "1".toByteArray()
                val socket = DatagramSocket().apply {
                    soTimeout = 1000
                }
                val packet = DatagramPacket(buffer, buffer.size, InetAddress.getByName(node.ip), 8000)
                (0..4).forEach {
                    scopeList.add(MainScope().async(Dispatchers.IO) {
                        // 发送数据包并等待回包，记录往返耗时
                        try {
                            val start = System.currentTimeMillis()
                            socket.send(packet)
                            socket.receive(DatagramPacket(ByteArray(16), 16))
                            tempDelayList.add(System.currentTimeMillis() - start)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                    delay(500)
                }
                scopeList.forEach { it.await() }
                socket.close()
                // In this pass a node with no replies is recorded as 1000, not Long.MAX_VALUE as
                // in the team pass.
                val averageDelay = if (tempDelayList.isEmpty()) 1000L else tempDelayList.toList().average().toLong()
                // The node's own delay, or 2000 when absent, goes into trafficTotals. When
                // homeType is 1 that entry is always 0 instead.
                val delay = node.delay ?: 2000
                val mode = node.mobile_accel_mode
                // 更新延迟数据
                trafficTotals[node.ip.toString()] = if (homeType == 1) 0L else delay.toLong()
                // 根据节点的加速模式更新不同的延迟信息
                if (mode != null && (mode.contains("open") || mode.contains("all"))) {
                    openDelayList[node.ip.toString()] = averageDelay
                }
                if (mode != null && (mode.contains("socks") || mode.contains("all"))) {
                    downloadTotals[node.ip.toString()] = averageDelay
                }
            } catch (e: Exception) {
                // 测速失败时使用节点自带延迟，各模式延迟记为1000
                val delay = node.delay ?: 2000
                val mode = node.mobile_accel_mode
                // This fallback runs only if setup fails, e.g. host lookup or socket creation.
                // Probe failures inside the loop are caught there instead.
                trafficTotals[node.ip.toString()] = if (homeType == 1) 0L else delay.toLong()
                if (mode != null && (mode.contains("open") || mode.contains("all"))) {
                    // A fixed 1000 is used when no measurement could be made at all.
                    openDelayList[node.ip.toString()] = 1000L
                }
                if (mode != null && (mode.contains("socks") || mode.contains("all"))) {
                    downloadTotals[node.ip.toString()] = 1000L
                }
            }
        }
        nodeScopeList.add(openJob)
    }
    // Probe and setup failures are caught inside each job, so these awaits do not throw because of
    // them.
    nodeScopeList.forEach { it.await() }
    // 输出不同加速模式下的平均延迟
    get("average socks5Part1DelayList : $downloadTotals")
    get("average openPart1DelayList : $openDelayList")
}

/**
 * ConcurrentHashMap is used because node jobs on Dispatchers.IO write these maps in parallel. The
 * keys are node IPs, so a duplicate IP overwrites the earlier entry.
 */
val openDelayList: MutableMap<String, Long> = ConcurrentHashMap()

/**
 * Written for every node of the fastest team, whatever its mode, unlike the other two maps.
 */
val trafficTotals: MutableMap<String, Long> = ConcurrentHashMap()

/**
 * Gets the measured average for nodes whose mode contains "socks" or "all".
 */
val downloadTotals: MutableMap<String, Long> = ConcurrentHashMap()
