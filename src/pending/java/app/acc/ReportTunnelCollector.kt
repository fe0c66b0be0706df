/*
 * Turns each string from the tunnel flow into one tun2socks_ip event. The value becomes a
 * ReportIdData through f0_2.h, its numeric flags become a protocol name and booleans, and the
 * current game and selected server are added before the ReportData is serialized and reported.
 */
package app.acc

import com.blankj.utilcode.util.f0_2
import com.tm.jiasuqi.gameboost.mode.ReportData
import com.tm.jiasuqi.gameboost.mode.ReportIdData
import app.util.JsonUtil
import app.util.reportEvent
import kotlinx.coroutines.flow.FlowCollector

// Parses a tunnel record from JSON and reports it together with the current game and server.
class ReportTunnelCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any exception is discarded here, so one bad record ends only its own emit and collection
        // goes on.
        runCatching{
            var data: ReportIdData=f0_2.h(value, ReportIdData::class.java)
            // Only 0 means TCP; every other protocol_type is reported as UDP.
            var protocol: String=if (data.protocol_type==0) "TCP" else "UDP"
            var ip: String=data.ip
            var isDns: Boolean=data.is_dns==1
            var isIcmp: Boolean=data.is_icmp==1
            var accessType: Int=data.access_type
            // A null current gives the text "null" rather than failing, and the same holds for the
            // game and server ids below.
            var gamePackage: String=current?.game_package.toString()
            var sendRecv: Int=data.send_recv
            var host: String=data.host ?: ""
            var hostAddrs = data.host_addrs.filter { !it.isNullOrEmpty() }
            var gameId: String=current?.game_id.toString()
            var serverId: String=serverState.value?.id.toString()
            reportEvent("tun2socks_ip", JsonUtil.toJson(ReportData(accessType, sendRecv, ip, host, hostAddrs, isDns, isIcmp, protocol, gameId, serverId, gamePackage)))
        }
    }

}
