package com.quatator.sockslibrary

import aa.delay
import com.quatator.sockslibrary.SockslibUtils.logMessage
import fa.Flow
import fa.FlowCollector
import fa.flow
import l5.TypeToken

/**
 * SOCKS5 VPN服务
 */
class Socks5VpnService {
    /* ---------------- 倒计时 flow（秒） ---------------- */
    private fun connectMasterLinkTimeFlow(): Flow<Int> = flow {
        // Counts down from 10 to 1, one value per second, so a collector sees about ten seconds in
        // total. Nothing is emitted for zero.
        for (t in 10 downTo 1) {
            emit(t)
            delay(1000)
        }
    }

    private suspend fun handshake(session: AppContext.ConnectSession, service: Socks5VpnService) {
        // HANDSHAKE_1: method negotiation, offering username/password auth
        session.stateCallback(AppContext.ConnectState.HANDSHAKE_1)
        val ok1 = service.sendMessageInternal(byteArrayOf(5, 1, 2))
        logMessage(
            "到HANDSHAKE_1 完成耗时 ${System.currentTimeMillis() - service.getLastReconnectTime()}",
            "api_time"
        )
        if (ok1 == null) {
            service.eventLogger.log(
                "start_vpn", "handshake1 失败", stepTime = TimeUtils.formatTimestamp(
                    System.currentTimeMillis()
                )
            )
            // On a failed negotiation it waits and retries the whole connection from the start,
            // not just this step. Without the delay, retries would run back to back.
            delay(2000L)
            service.connectMasterStatic(session)
            return
        }
        service.eventLogger.log(
            "start_vpn", "handshake1 完成", stepTime = TimeUtils.formatTimestamp(
                System.currentTimeMillis()
            )
        )
        // HANDSHAKE_2: Username Password
        session.stateCallback(AppContext.ConnectState.HANDSHAKE_2)
        val user = session.username().toByteArray()
        val pwd = session.password().toByteArray()
        val authFrame = SockslibUtils.packAuthFrame(user, pwd)

        val r2 = service.sendMessageInternal(authFrame)
        logMessage(
            "到HANDSHAKE_2 完成耗时 ${System.currentTimeMillis() - service.getLastReconnectTime()}",
            "api_time"
        )
        // A null reply means nothing came back, so it retries after 5 s. A 2-byte reply with
        // status 1 is treated as an auth failure that ends the attempt with no retry. Any other
        // reply continues.
        if (r2 == null) {
            service.eventLogger.log(
                "start_vpn", "handshake2 失败", stepTime = TimeUtils.formatTimestamp(
                    System.currentTimeMillis()
                )
            )
            delay(5000)
            service.connectMasterStatic(session)
            return
        } else if (r2.size == 2 && r2[1] == 1.toByte()) {
            logMessage("auth failed")
            session.stateCallback(AppContext.ConnectState.AUTH_FAILED)
            return
        }

        service.eventLogger.log(
            "start_vpn", "handshake2 完成", stepTime = TimeUtils.formatTimestamp(
                System.currentTimeMillis()
            )
        )

        session.stateCallback(AppContext.ConnectState.HANDSHAKE_3)
        val connectCmd =
            if (service.isReconnecting) {
                byteArrayOf(
                    0x05, 0x01, 0x00, 0x01,0x00, 0x00, 0x00, 0x00,
                    SockslibUtils.intToBytes(5556)[2], SockslibUtils.intToBytes(5556)[3]
                )//走代理
            } else {
                // This is the same CONNECT frame as above, but the two port bytes are given as
                // fixed values.
                byteArrayOf(
                    0x05, 0x01, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00,
                    21, 179.toByte()
                )//走代理
            }
        val ok3 =
            service.sendMessageInternal(connectCmd)
        logMessage(
            "到HANDSHAKE_3 完成耗时 ${System.currentTimeMillis() - service.getLastReconnectTime()}",
            "api_time"
        )
        if (ok3 == null) {
            service.eventLogger.log(
                "start_vpn", "handshake3 失败", stepTime = TimeUtils.formatTimestamp(
                    System.currentTimeMillis()
                )
            )
            delay(5000)
            service.connectMasterStatic(session)
            return
        } else {
            service.eventLogger.log(
                "start_vpn", "handshake3 完成", stepTime = TimeUtils.formatTimestamp(
                    System.currentTimeMillis()
                )
            )
            logMessage("master connection handshake success")
            session.stateCallback(AppContext.ConnectState.SUCCESS)
            // The count is reset only after the third step succeeds. A failure at any step leaves
            // it as it was.
            service.reconnectCount = 0
            service.masterReady = true
            return
        }
    }

    /**
     * This only stops the VPN if no connection exists by the time it runs. If the service is
     * already connected, it does nothing.
     */
    private fun firstConnectTimeoutHandler(service: Socks5VpnService) {
        if (!service.isConnected) {
            service.stopVpnForService()
            service.eventLogger.log(
                "stop_vpn",
                "首次链接超时断开加速",
                stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
            )
        }
    }

    /**
     * A collector that discards every value. It lets a flow run only for its timing.
     */
    object NoOpFlowCollector: FlowCollector<Int> { override suspend fun emit(value: Int) {} }

    class PairListTypeToken: TypeToken<List<Pair<Int, String>>>()

    private suspend fun  fileDescriptorLogger(service: Socks5VpnService){
        val descriptor = service.createVpnInterface("","")//获取fd
        service.eventLogger.step = 14
        /**
         * This loop never exits on its own. It ends only when the calling coroutine is cancelled.
         */
        while (true){
            logMessage("fd :${descriptor?.fd}")
            delay(5000L)
        }
    }
}
