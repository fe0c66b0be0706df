/*
 * Keeps the service's master TCP link to the configured host and port, and reacts when that link
 * ends. runMasterConnection opens the socket, protects it and stores it as masterSocket, then
 * blocks reading server chunks and passes each one to getByteChannel while isSending is set. On
 * end of stream or an IOException it clears isMasterReady, reports a stop_vpn event and, unless
 * isClosed is set, calls reconnectVpnStatic after a pause. sendHeartbeat sends a two-byte probe
 * through sendAndWait and clears timeoutCount on any reply.
 */
package com.quatator.sockslibrary

import java.io.IOException
import java.io.PrintWriter
import java.net.Socket
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

private suspend fun Socks5VpnService.runMasterConnection(
        config: Socks5Vpn.Config,
        service: Socks5VpnService
    ) {
        // CONNECTING is reported before the socket constructor runs, so a listener sees it even
        // when the connect itself throws.
        config.stateListener.invoke(Socks5Vpn.State.CONNECTING)
        try {
            // The constructor connects at once, so a refused or unreachable host goes to the
            // IOException branch below, which also retries.
            Socket(config.host, config.port).use { socket ->
                service.protect(socket)
                service.apply { this.masterSocket = socket }
                LogUtil.v("master connected server" )
                service.connectMasterStatic(config)

                val writer = PrintWriter(socket.getOutputStream())
                val inputStream = socket.getInputStream()
                // Received data is taken from the count of bytes returned by each read
                val buffer = ByteArray(1024) { (-1).toByte() }
                var authFailed = false
                var count: Int
                // read blocks until the server sends data. It returns -1 only at end of stream,
                // which ends the loop and leads to the reconnect decision below.
                while (inputStream.read(buffer).also { count = it } != -1) {
                    // Only the bytes filled by this read are taken.
                    val received = buffer.take(count)

                    LogUtil.v("isWaitData=${service.isSending}, receive data from server : ${received}")
                    val bs = received.toByteArray()
                    // A two-byte reply whose second byte is 1 marks authentication failure; this
                    // stops the automatic reconnect after the loop ends.
                    if (bs.size == 2 && bs[1] == 1.toByte()) {
                        LogUtil.v( "auth failed" )
                        authFailed = true
                    }

                    // Replies reach getByteChannel only while isSending is set; anything arriving
                    // otherwise is only logged.
                    if (service.isSending) {
                        service.getByteChannel.send(bs)
                    }
                }

                service.eventLogger.report(
                    "stop_vpn",
                    "master connection closed, reconnectCount=${service.reconnectCount}, isClosed=${service.isClosed}, ,speedTime : ${service.getSpeedTimeState.value}",
                    time = formatTime(System.currentTimeMillis())
                )
                service.isMasterReady = false
                // Closing the writer closes the socket's output stream, and that closes the socket
                // itself, so the link is gone before the pause and the reconnect.
                writer.close()
                // Reconnect only when the stream ended without a close request and without an auth
                // failure, after a one-second pause.
                if (!service.isClosed && !authFailed) {
                    delay(1000)
                    service.reconnectVpnStatic(config)
                }
            }
        } catch (e: IOException) {
            service.isMasterReady = false
            LogUtil.v( "SocketException \uff1a ${e.message}" )
            service.eventLogger.report(
                "stop_vpn",
                "SocketException : ${e.message},speedTime : ${service.getSpeedTimeState.value}",
                time = formatTime(System.currentTimeMillis())
            )
            if (!service.isClosed) {
                // The first reconnect waits 2 seconds, later ones 10 seconds.
                if (service.reconnectCount == 0) {
                    delay(2000)
                } else {
                    delay(10000)
                }
                service.reconnectVpnStatic(config)
            }
            LogUtil.v(e.message.toString())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            LogUtil.v(e.message.toString())
        }
    }

    private suspend fun Socks5VpnService.sendHeartbeat(service: Socks5VpnService) {
        // Heartbeat probe; a null reply means no answer from the server
        val bArr = service.sendAndWait(byteArrayOf(42, 0))
        if (bArr != null) {
            // Any reply resets timeoutCount; a missing reply only reports and logs, leaving the
            // count untouched here.
            service.timeoutCount = 0
            val ret = bArr.contentToString()
            LogUtil.v( "master heartbeat success, ret=${ret}" )
        } else {
            service.eventLogger.report(
                "socks5_connected",
                "heartbeat \u6ca1\u6536\u5230\u8fd4\u56de,speedTime : ${service.getSpeedTimeState.value}",
                time = formatTime(System.currentTimeMillis())
            )
            LogUtil.v( "master heartbeat fail" )
        }
    }
