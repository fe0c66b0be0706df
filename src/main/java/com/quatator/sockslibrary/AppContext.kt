/*
 * Holds the application Context for the socks library and drives Socks5VpnService. startService
 * packs a StartConfig into Intent extras; stopService sends MSG_STOP through the bound Messenger,
 * or falls back to an ACTION_STOP Intent; bindService unbinds any earlier ServiceConnection before
 * binding again. The state shared across these calls is context, statusCallback, messenger and the
 * private connection. init must run first: getAppContext, startService and bindService throw
 * through !! on a null context, while stopService just returns. Replies from the service are
 * decoded by replyMessenger on the main looper.
 */
package com.quatator.sockslibrary

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger

/**
 * The socks library's hold on the application: set once by [Client.init] (through [init]) and read
 * by its utilities and preferences. It also starts, stops and binds [Socks5VpnService].
 *
 * Binding protocol (see [BoundServiceConnection]): once bound, [messenger] holds the service's
 * Messenger and a [MSG_HELLO] carrying [replyMessenger] is sent; the service answers with its
 * latest status and from then on sends [MSG_STATUS], [MSG_TIME] and [MSG_EVENT], which
 * [replyMessenger] hands to [statusCallback] on the main thread.
 */
object AppContext {
    /**
     * These are the what codes of the binding protocol. replyMessenger acts only on codes 2 to 4
     * and ignores the rest, and stopService sends MSG_STOP.
     */
    const val MSG_HELLO = 1
    const val MSG_STATUS = 2
    const val MSG_TIME = 3
    const val MSG_EVENT = 4
    const val MSG_STOP = 5

    /** Bundle keys of a message's text and of an event's four strings. */
    const val KEY_TEXT = "text"
    /**
     * The order matters: replyMessenger maps these keys in turn to onEvent's action, ex1, ex2 and
     * ex3, and a missing key becomes an empty string.
     */
    val EVENT_KEYS = arrayOf("action", "ex1", "ex2", "ex3")

    /**
     * Null until init runs; getAppContext and getCurrentContext differ only in how they treat that
     * null.
     */
    var context: Context? = null

    fun init(app: Application) {
        context = app
    }

    /**
     * Throws NullPointerException if init has not run yet.
     */
    fun getAppContext(): Context = context!!

    fun getCurrentContext(): Context? = context

    /** What [Client.startService] passes on; the service gets it as Intent extras. */
    class StartConfig {
        /** The socks5 server, "host" or "host:port" (a port given here wins over [port]). */
        var socks5Ip = ""
        var socks5Name = ""
        var socks5Pass = ""
        /** Packages routed through the VPN, one per line (or comma separated); empty = all apps. */
        var appPackages = ""
        var port = 0
        /**
         * Sent unchanged as EXTRA_UDP_PORT, so an unset value reaches the service as 0.
         */
        var udpPort = 0
    }

    interface StatusCallback {
        fun onStatusChanged(newStatus: Int)

        fun onTimeChange(time: Int)

        fun onEvent(action: String, ex1: String, ex2: String, ex3: String)

        /** An event reported from another thread (the tunnel's), handed to [onEvent] on the main thread. */
        fun report(action: String, ex1: String, ex2: String, ex3: String) {
            // Each call posts through a new main-looper Handler, so onEvent runs after report has
            // returned, never inside it.
            Handler(Looper.getMainLooper()).post { onEvent(action, ex1, ex2, ex3) }
        }
    }

    /** The steps of a master connection, each with the status code it is reported as. */
    enum class ConnectState(val status: Int) {
        START(10),
        CONNECTING(11),
        HANDSHAKE_1(12),
        /**
         * HANDSHAKE_1 and HANDSHAKE_2 share status 12, so a receiver of status codes cannot tell
         * these two steps apart.
         */
        HANDSHAKE_2(12),
        HANDSHAKE_3(13),
        SUCCESS(14),
        AUTH_FAILED(24),
        STOPPED(30),
        EXCEPTION(40),
    }

    /** One master connection to the socks5 server; [stateCallback] gets each step. */
    class ConnectSession(
        val host: String,
        val port: Int,
        private val name: String,
        private val pass: String,
        val stateCallback: (ConnectState) -> Unit,
    ) {
        fun username(): String = name

        fun password(): String = pass
    }

    /** The callback of the latest [bindService]. */
    var statusCallback: StatusCallback? = null

    /** The bound service's Messenger; null while not bound. */
    var messenger: Messenger? = null

    /**
     * Kept only so the next bindService can unbind it; clearBinding does not reset it.
     */
    private var connection: ServiceConnection? = null

    /** Where the service sends its statuses: they reach [statusCallback] on the main thread. */
    val replyMessenger: Messenger by lazy {
        // Lazy, so one Handler and Messenger are created on first use and then reused for every
        // later binding.
        Messenger(Handler(Looper.getMainLooper()) { msg ->
            val callback = statusCallback
            when (msg.what) {
                MSG_STATUS -> callback?.onStatusChanged(msg.arg1)
                MSG_TIME -> callback?.onTimeChange(msg.arg1)
                MSG_EVENT -> {
                    val e = EVENT_KEYS.map { msg.data.getString(it) ?: "" }
                    callback?.onEvent(e[0], e[1], e[2], e[3])
                }
            }
            // Returning true marks every message as handled, unknown codes included.
            true
        })
    }

    /**
     * The text always goes into a new Bundle under KEY_TEXT; MSG_STOP sends it empty.
     */
    fun buildMessage(what: Int, text: String): Message =
        Message.obtain(null, what).apply { data = Bundle().apply { putString(KEY_TEXT, text) } }

    /** The export flag asks the service to send its event log to [StatusCallback.onEvent] too. */
    fun startService(config: StartConfig, export: Boolean) {
        val ctx = getAppContext()
        val intent = Intent(ctx, Socks5VpnService::class.java)
            .putExtra(Socks5VpnService.EXTRA_IP, config.socks5Ip)
            .putExtra(Socks5VpnService.EXTRA_NAME, config.socks5Name)
            .putExtra(Socks5VpnService.EXTRA_PASS, config.socks5Pass)
            .putExtra(Socks5VpnService.EXTRA_PACKAGES, config.appPackages)
            .putExtra(Socks5VpnService.EXTRA_PORT, config.port)
            .putExtra(Socks5VpnService.EXTRA_UDP_PORT, config.udpPort)
            .putExtra(Socks5VpnService.EXTRA_EXPORT, export)
        // If the service is already running, this delivers the new Intent and its current config
        // to that same instance.
        ctx.startService(intent)
    }

    /** Asks the service to stop: through the binding if bound, else by an Intent if it is running. */
    fun stopService() {
        val ctx = context ?: return
        val bound = messenger
        if (bound != null) {
            // Messenger.send throws RemoteException when the binder is dead; the send is wrapped
            // in SafeRunner.runSafely.
            SafeRunner.runSafely { bound.send(buildMessage(MSG_STOP, "")) }
        } else if (Socks5VpnService.instance != null) {
            // The instance check keeps a stop request from creating a service that is not running,
            // because startService would create it.
            ctx.startService(Intent(ctx, Socks5VpnService::class.java).setAction(Socks5VpnService.ACTION_STOP))
        }
    }

    /** Binds the service for [callback], replacing an earlier binding. */
    fun bindService(callback: StatusCallback) {
        val ctx = getAppContext()
        // The old connection is unbound and messenger is cleared before binding again, so the
        // previous service's Messenger is not used while the new binding is pending.
        connection?.let { old -> SafeRunner.runSafely { ctx.unbindService(old) } }
        clearBinding()
        statusCallback = callback
        val conn = BoundServiceConnection(callback)
        connection = conn
        // BIND_AUTO_CREATE creates the service if needed; messenger stays null until the new
        // connection reports that it is connected.
        ctx.bindService(Intent(ctx, Socks5VpnService::class.java), conn, Context.BIND_AUTO_CREATE)
    }

    /** Drops the service's Messenger after a disconnect or binder death. */
    fun clearBinding() {
        messenger = null
    }
}
