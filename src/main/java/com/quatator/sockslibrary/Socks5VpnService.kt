package com.quatator.sockslibrary

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import app.config.ProxySettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatator.sockslibrary.LogUtils.logMessage
import com.quatator.sockslibrary.SockslibUtils.packAuthFrame
import java.io.IOException
import java.io.PrintWriter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * SOCKS5 VPN服务
 *
 * Started by [AppContext.startService] (Intent extras EXTRA_*), stopped by [ACTION_STOP] or a
 * [AppContext.MSG_STOP] message, bound by [AppContext.bindService] (a Messenger, see
 * [AppContext]). A session reports 10 (start), 11 (connecting), 12 (handshake steps 1 and 2),
 * 13 (connect command) and 14 (success) while it connects to the socks5 server, then ends with 30
 * (stopped, also when no connection is made within the first 10 s), 24 (auth failed) or 40 (the
 * tunnel did not start).
 */
class Socks5VpnService : VpnService() {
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
        val authFrame = user.packAuthFrame(pwd)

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

    /* ---------------- master connection (merged from Socks5VpnService.2.kt) ---------------- */

    private suspend fun runMasterConnection(
        session: AppContext.ConnectSession,
        service: Socks5VpnService
    ) {
        session.stateCallback(AppContext.ConnectState.CONNECTING)
        try {
            Socket().use { socket ->
                service.protect(socket)
                socket.connect(InetSocketAddress(session.host, session.port))
                service.apply { this.masterSocket = socket }
                LogUtil.v("master connected server" )
                service.connectMasterStatic(session)

                val writer = PrintWriter(socket.getOutputStream())
                val inputStream = socket.getInputStream()
                // Received data is taken from the count of bytes returned by each read
                val buffer = ByteArray(1024) { (-1).toByte() }
                var authFailed = false
                var count: Int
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

                    // Replies reach byteChannel only while isSending is set; anything arriving
                    // otherwise is only logged.
                    if (service.isSending) {
                        service.byteChannel.send(bs)
                    }
                }

                service.eventLogger.log(
                    "stop_vpn",
                    "master connection closed, reconnectCount=${service.reconnectCount}, isClosed=${service.isClosed}, ,speedTime : ${service.speedTimeState.value}",
                    stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
                )
                service.masterReady = false
                writer.close()
                // Reconnect only when the stream ended without a close request and without an auth
                // failure, after a one-second pause.
                if (!service.isClosed && !authFailed) {
                    delay(1000)
                    service.reconnectVpnStatic(session)
                }
            }
        } catch (e: IOException) {
            service.masterReady = false
            LogUtil.v( "SocketException \uff1a ${e.message}" )
            service.eventLogger.log(
                "stop_vpn",
                "SocketException : ${e.message},speedTime : ${service.speedTimeState.value}",
                stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
            )
            if (!service.isClosed) {
                // The first reconnect waits 2 seconds, later ones 10 seconds.
                if (service.reconnectCount == 0) {
                    delay(2000)
                } else {
                    delay(10000)
                }
                service.reconnectVpnStatic(session)
            }
            LogUtil.v(e.message.toString())
        } catch (e: Throwable) {
            LogUtil.v(e.message.toString())
        }
    }

    private suspend fun sendHeartbeat(service: Socks5VpnService) {
        // Heartbeat probe; a null reply means no answer from the server
        val bArr = service.sendMessageInternal(byteArrayOf(42, 0))
        if (bArr != null) {
            // Any reply resets timeoutCount; a missing reply only reports and logs, leaving the
            // count untouched here.
            service.timeoutCount = 0
            val ret = bArr.contentToString()
            LogUtil.v( "master heartbeat success, ret=${ret}" )
        } else {
            service.eventLogger.log(
                "socks5_connected",
                "heartbeat \u6ca1\u6536\u5230\u8fd4\u56de,speedTime : ${service.speedTimeState.value}",
                stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
            )
            LogUtil.v( "master heartbeat fail" )
        }
    }

    /* ---------------- service state ---------------- */

    companion object {
        const val ACTION_STOP = "com.quatator.sockslibrary.STOP"
        const val EXTRA_IP = "socks5Ip"
        const val EXTRA_NAME = "socks5Name"
        const val EXTRA_PASS = "socks5Pass"
        const val EXTRA_PACKAGES = "appPackages"
        const val EXTRA_PORT = "port"
        const val EXTRA_UDP_PORT = "udpPort"
        const val EXTRA_EXPORT = "export"

        /** How long a frame on the master connection waits for its reply. */
        private const val REPLY_TIMEOUT_MS = 3000L
        private const val HEARTBEAT_INTERVAL_MS = 15000L
        /** Heartbeats in a row without reply before the master connection is dropped and redone. */
        private const val HEARTBEAT_MISSES = 3
        /** The tun interface's own address (a private range). */
        private const val TUN_ADDRESS = "10.10.0.2"

        /** The running service, for the tunnel's callbacks (Tun2SocksJni). */
        @Volatile
        var instance: Socks5VpnService? = null

        fun getVpnTunName(): String = instance?.tunName ?: ""
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sendMutex = Mutex()
    /** Replies from the server while a frame waits (isSending). */
    private val byteChannel = Channel<ByteArray>(Channel.UNLIMITED)
    private val incoming = Messenger(Handler(Looper.getMainLooper()) { msg ->
        onClientMessage(msg)
        true
    })

    val eventLogger = EventLogger()

    /** The child nodes of this session (Client.setChildNode), read by Tun2SocksJni. */
    @Volatile
    var childNodes: List<ChildNode> = emptyList()
        private set

    /** The tun interface's fd, -1 while there is none. */
    val tunFd: Int
        get() = vpnInterface?.fd ?: -1

    private var tunName = ""
    private var config = AppContext.StartConfig()
    private var socksHost = ""
    private var socksPort = 0
    private var exportEvents = false
    private var vpnInterface: ParcelFileDescriptor? = null
    @Volatile
    private var clientMessenger: Messenger? = null
    private var lastStatus = 0

    @Volatile
    private var masterSocket: Socket? = null
    @Volatile
    private var isSending = false
    @Volatile
    private var isClosed = true
    @Volatile
    private var isConnected = false
    @Volatile
    private var isReconnecting = false
    @Volatile
    private var masterReady = false
    @Volatile
    private var reconnectCount = 0
    @Volatile
    private var timeoutCount = 0
    @Volatile
    private var lastReconnectTime = 0L
    /** Seconds since the first success of the session. */
    private val speedTimeState = MutableStateFlow(0)
    private var tunnelStarted = false
    private var speedTimer: RepeatingTimer? = null
    private var masterJob: Job? = null
    private var handshakeJob: Job? = null
    private var timeoutJob: Job? = null
    private var heartbeatJob: Job? = null
    private var tunnelJob: Job? = null

    /* ---------------- lifecycle ---------------- */

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_STOP) {
            stopVpnForService()
        } else if (intent != null) {
            startVpn(intent)
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else incoming.binder

    override fun onRevoke() {
        stopVpnForService()
    }

    override fun onDestroy() {
        if (!isClosed) stopVpnForService()
        scope.cancel()
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Messages of the bound app (see BoundServiceConnection), on the main thread. */
    private fun onClientMessage(msg: Message) {
        when (msg.what) {
            AppContext.MSG_HELLO -> synchronized(this) {
                clientMessenger = msg.replyTo
                // A client that binds after the start gets the latest status at once.
                if (lastStatus != 0) sendToClient(Message.obtain(null, AppContext.MSG_STATUS, lastStatus, 0))
            }
            AppContext.MSG_STOP -> stopVpnForService()
        }
    }

    @Synchronized
    private fun startVpn(intent: Intent) {
        closeSession()
        config = AppContext.StartConfig().apply {
            socks5Ip = intent.getStringExtra(EXTRA_IP) ?: ""
            socks5Name = intent.getStringExtra(EXTRA_NAME) ?: ""
            socks5Pass = intent.getStringExtra(EXTRA_PASS) ?: ""
            appPackages = intent.getStringExtra(EXTRA_PACKAGES) ?: ""
            port = intent.getIntExtra(EXTRA_PORT, 0)
            udpPort = intent.getIntExtra(EXTRA_UDP_PORT, 0)
        }
        exportEvents = intent.getBooleanExtra(EXTRA_EXPORT, false)
        // "host:port" names the server's port itself; a bare host uses the port given.
        socksHost = config.socks5Ip.substringBefore(':')
        socksPort = config.socks5Ip.substringAfter(':', "").toIntOrNull() ?: config.port
        childNodes = loadChildNodes()
        isClosed = false
        isConnected = false
        isReconnecting = false
        masterReady = false
        reconnectCount = 0
        timeoutCount = 0
        speedTimeState.value = 0
        lastReconnectTime = System.currentTimeMillis()
        report(AppContext.ConnectState.START.status)
        eventLogger.log(
            "start_vpn", "start $socksHost:$socksPort",
            stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
        )
        val session = AppContext.ConnectSession(
            socksHost, socksPort, config.socks5Name, config.socks5Pass, ::onSessionState
        )
        masterJob = scope.launch { runMasterConnection(session, this@Socks5VpnService) }
        // Ends the session if no connection succeeds within the countdown.
        timeoutJob = scope.launch {
            connectMasterLinkTimeFlow().collect(NoOpFlowCollector)
            firstConnectTimeoutHandler(this@Socks5VpnService)
        }
    }

    private fun onSessionState(state: AppContext.ConnectState) {
        when (state) {
            AppContext.ConnectState.SUCCESS -> synchronized(this) {
                if (isClosed) return
                isConnected = true
                if (!tunnelStarted) startTunnel()
                report(state.status)
                if (heartbeatJob?.isActive != true) heartbeatJob = scope.launch { heartbeatLoop() }
            }
            AppContext.ConnectState.AUTH_FAILED -> stopVpnForService(state.status)
            else -> report(state.status)
        }
    }

    /** Ends the session with [status] (30 unless given) and stops the service. */
    @Synchronized
    fun stopVpnForService(status: Int = AppContext.ConnectState.STOPPED.status) {
        if (!isClosed) {
            closeSession()
            eventLogger.log(
                "stop_vpn", "status $status",
                stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
            )
            report(status)
        }
        stopSelf()
    }

    /** Ends the running session (if any) without reporting a status. */
    @Synchronized
    private fun closeSession() {
        isClosed = true
        masterReady = false
        listOf(masterJob, handshakeJob, timeoutJob, heartbeatJob, tunnelJob).forEach { it?.cancel() }
        runCatching { masterSocket?.close() }
        masterSocket = null
        speedTimer?.cancel()
        speedTimer = null
        if (tunnelStarted) {
            logMessage("tunnel stop rc=${Tun2SocksJni.stopTunnel()}")
            tunnelStarted = false
        }
        runCatching { vpnInterface?.close() }
        vpnInterface = null
        tunName = ""
    }

    /** Records the status and sends it to the bound app. */
    @Synchronized
    private fun report(status: Int) {
        lastStatus = status
        eventLogger.step = status
        sendToClient(Message.obtain(null, AppContext.MSG_STATUS, status, 0))
    }

    private fun sendToClient(msg: Message) {
        val client = clientMessenger ?: return
        try {
            client.send(msg)
        } catch (e: RemoteException) {
            clientMessenger = null
        }
    }

    /* ---------------- master connection steps ---------------- */

    private fun getLastReconnectTime(): Long = lastReconnectTime

    /** (Re)starts the handshake on the current master connection. */
    @Synchronized
    private fun connectMasterStatic(session: AppContext.ConnectSession) {
        if (isClosed) return
        handshakeJob?.cancel()
        handshakeJob = scope.launch { handshake(session, this@Socks5VpnService) }
    }

    /** Opens a new master connection after the last one ended. */
    @Synchronized
    private fun reconnectVpnStatic(session: AppContext.ConnectSession) {
        if (isClosed) return
        reconnectCount++
        isReconnecting = true
        lastReconnectTime = System.currentTimeMillis()
        masterJob = scope.launch { runMasterConnection(session, this@Socks5VpnService) }
    }

    /** Sends a frame on the master connection and waits for the reply; null if none came in time. */
    private suspend fun sendMessageInternal(bytes: ByteArray): ByteArray? = sendMutex.withLock {
        val socket = masterSocket ?: return@withLock null
        // A reply that came after an earlier wait gave up is not this frame's.
        while (byteChannel.tryReceive().isSuccess) {
        }
        isSending = true
        try {
            socket.getOutputStream().apply {
                write(bytes)
                flush()
            }
            withTimeoutOrNull(REPLY_TIMEOUT_MS) { byteChannel.receive() }
        } catch (e: IOException) {
            null
        } finally {
            isSending = false
        }
    }

    private suspend fun heartbeatLoop() {
        while (true) {
            delay(HEARTBEAT_INTERVAL_MS)
            if (!masterReady) continue
            timeoutCount++
            sendHeartbeat(this)
            if (timeoutCount >= HEARTBEAT_MISSES) {
                // Closing the socket ends the read loop, which then reconnects.
                timeoutCount = 0
                runCatching { masterSocket?.close() }
            }
        }
    }

    /* ---------------- tunnel ---------------- */

    /**
     * Sets up the tun interface and starts the tunnel over it. When establish gives no interface
     * (no VPN consent; always under Robolectric) the tunnel starts with no tun fd (-1).
     */
    private fun startTunnel() {
        tunnelStarted = true
        val pfd = createVpnInterface(config.appPackages, ProxySettings.instance.disAllowApp)
        eventLogger.log(
            "start_vpn", if (pfd == null) "no tun interface" else "tun fd ${pfd.fd}",
            stepTime = TimeUtils.formatTimestamp(System.currentTimeMillis())
        )
        val host = socksHost
        val port = socksPort
        tunnelJob = scope.launch {
            val rc = Tun2SocksJni.startTunnel(host, port, config.udpPort, config.socks5Pass)
            logMessage("tunnel start rc=$rc")
            if (rc != 0 && !isClosed) stopVpnForService(AppContext.ConnectState.EXCEPTION.status)
        }
        // Counts the seconds since success on the main thread, one tick a second.
        speedTimer = RepeatingTimer(Handler(Looper.getMainLooper()), 1000L, 1000L, Int.MAX_VALUE) { _, count ->
            speedTimeState.value = count
            sendToClient(Message.obtain(null, AppContext.MSG_TIME, count, 0))
        }
    }

    /**
     * Builds and establishes the tun interface for [allowedApps] (one package a line or comma
     * separated; empty = every app but [disallowedApps]). Null when the system gives none.
     */
    private fun createVpnInterface(allowedApps: String, disallowedApps: String): ParcelFileDescriptor? {
        val pfd = try {
            // Numeric addresses, so getByName looks nothing up.
            val builder = Builder()
                .setSession(ProxySettings.instance.appName.trim().ifEmpty { "socks" })
                .setMtu(1500)
                .addAddress(InetAddress.getByName(TUN_ADDRESS), 32)
                .addRoute(InetAddress.getByName("0.0.0.0"), 0)
            val allowed = packageList(allowedApps)
            if (allowed.isNotEmpty()) {
                allowed.forEach { runCatching { builder.addAllowedApplication(it) } }
            } else {
                packageList(disallowedApps).forEach { runCatching { builder.addDisallowedApplication(it) } }
            }
            builder.establish()
        } catch (e: Exception) {
            logMessage("establish failed: ${e.message}")
            null
        }
        runCatching { vpnInterface?.close() }
        vpnInterface = pfd
        tunName = if (pfd != null) SockslibUtils.getTunInterfaceName() else ""
        return pfd
    }

    private fun packageList(text: String): List<String> =
        text.split('\n', ',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Client.setChildNode's JSON: a list of (nodeId, ip) pairs, [{"first":1,"second":"ip"}]. */
    private fun loadChildNodes(): List<ChildNode> = try {
        Gson().fromJson<List<Pair<Int, String>>>(
            ProxySettings.instance.childNodeJsonStr, PairListTypeToken().type
        )?.map { ChildNode(it.first, it.second) } ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * The service's event log: to logcat, and also to the bound app's onEvent (action, message,
     * time, step) when started with export.
     */
    inner class EventLogger {
        /** The last status reported. */
        @Volatile
        var step = 0

        fun log(action: String, msg: String, stepTime: String) {
            record(action, msg, stepTime)
        }

        fun logEvent(action: String, data: String, extra: String = "") {
            record(action, data, extra)
        }

        private fun record(action: String, ex1: String, ex2: String) {
            logMessage("$action: $ex1 $ex2 (step $step)", "event")
            if (exportEvents) {
                val data = Bundle()
                listOf(action, ex1, ex2, step.toString()).forEachIndexed { i, value ->
                    data.putString(AppContext.EVENT_KEYS[i], value)
                }
                sendToClient(Message.obtain(null, AppContext.MSG_EVENT).apply { this.data = data })
            }
        }
    }
}
