/*
 * Times one UDP round trip to a node, logs the node's ip with the result and appends the elapsed
 * milliseconds to the shared list. On any exception it logs the message and appends 1000.
 */
package app.acc

import kotlinx.coroutines.CoroutineScope
import app.util.log
import com.tm.jiasuqi.gameboost.mode.NodeResult
import java.net.DatagramPacket
import java.net.DatagramSocket

class NodePingProbe(
    private val socket: DatagramSocket,
    private val packet: DatagramPacket,
    private val info: NodeResult.NodeInfo,
    private val list: MutableList<Long>
) {
    suspend operator fun invoke(scope: CoroutineScope) = try {
        val startTime = System.currentTimeMillis()
        socket.send(packet)
        packet.length = packet.data.size
        val reply = DatagramPacket(ByteArray(1024), 1024)
        // Blocks until a reply arrives or the socket throws, which sends control to the catch.
        socket.receive(reply)
        val endTime = System.currentTimeMillis()
        "ip : ${info.ip} , PingTime  ${endTime - startTime} ".log()
        list.add(endTime - startTime)
    } catch (e: Exception) {
        "catch errot :${e.message}".log()
        list.add(1000)
    }
}
