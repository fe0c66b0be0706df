/*
 * Sends the packet, waits for one reply on the same socket and appends the round-trip milliseconds
 * to the shared list. A failure anywhere appends 1000, so the list still grows.
 */
package app.acc

import kotlinx.coroutines.CoroutineScope
import app.util.log
import java.net.DatagramPacket
import java.net.DatagramSocket

class PingSocketProbe(
    private val socket: DatagramSocket,
    private val packet: DatagramPacket,
    private val list: MutableList<Long>
) {
    suspend operator fun invoke(scope: CoroutineScope) = try {
        val startTime = System.currentTimeMillis()
        socket.send(packet)
        packet.length = packet.data.size
        val reply = DatagramPacket(ByteArray(1024), 1024)
        socket.receive(reply)
        val endTime = System.currentTimeMillis()
        list.add(endTime - startTime)
    } catch (e: Exception) {
        "catch errot :${e.message}".log()
        list.add(1000)
    }
}
