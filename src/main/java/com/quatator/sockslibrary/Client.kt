/*
 * Acts as the single entry point that writes proxy settings into the shared ProxySettings
 * singleton and drives AppContext's service lifecycle. Setters such as setAccConfig and
 * setChildNode store values that later calls read back. startService's default ports depend on
 * domainConfuse and udpVersion as they stand when it is called. bindService turns a caller-built
 * block into a StatusCallback and wraps it in a ServiceListener. That listener maps AppContext's
 * integer status codes onto connecting, connected and stopped hooks.
 */
package com.quatator.sockslibrary

import android.app.Application
import androidx.annotation.Keep
import app.config.ProxySettings
import com.google.gson.annotations.SerializedName

@Keep
object Client {

    fun init(app: Application) {
        AppContext.init(app)
    }

    /**
     * Stores the JSON string as given, without parsing or checking it here.
     */
    fun setChildNode(str: String) {
        ProxySettings.instance.childNodeJsonStr = str
    }

    fun getDomainConfuse(): Int {
        return ProxySettings.instance.domainConfuse
    }

    fun getVisitControlStr(): String {
        return ProxySettings.instance.visitControlStr
    }

    /**
     * Default port is 2082 when domainConfuse is 20 and 9999 otherwise, and udpPort is 9997 when
     * udpVersion is 2 and 2086 otherwise. These defaults are evaluated at call time, so
     * setAccConfig(domainConfuse = 20) followed by startService() gives port 2082.
     */
    @Keep
    fun startService(
        socks5ip: String = "",
        socks5Name: String = "",
        socks5Pass: String = "",
        appPackages: String = "",
        port: Int = if (ProxySettings.instance.domainConfuse == 20) 2082 else 9999,
        udpPort: Int = if (ProxySettings.instance.udpVersion == 2) 9997 else 2086,
        export: Boolean = false,
    ) {
        // The whole config is filled in one apply block, and export is passed beside it rather
        // than inside it.
        AppContext.startService(AppContext.StartConfig().apply {
            socks5Ip = socks5ip
            this.socks5Name = socks5Name
            this.socks5Pass = socks5Pass
            this.appPackages = appPackages
            this.port = port
            this.udpPort = udpPort
        }, export)
    }

    fun stopService() {
        AppContext.stopService()
    }

    /**
     * Every hook starts as null, so a hook the caller never sets is skipped by ServiceListener's
     * safe invoke calls.
     */
    @Keep
    class StatusCallback {
        var onTimeChange: ((Int) -> Unit)? = null

        var onConnected: (() -> Unit)? = null

        var onStopped: (() -> Unit)? = null

        var onConnecting: (() -> Unit)? = null

        var onGetEvent: ((String, String, String, String) -> Unit)? = null
    }

    /**
     * service 状态监听
     * @param statusCallback StatusCallback.() -> Unit
     */
    fun bindService(statusCallback: StatusCallback.() -> Unit) {
        // The receiver block runs against a fresh StatusCallback, letting the caller assign hooks
        // by name; each bindService call hands AppContext a new ServiceListener.
        val callback = StatusCallback()
        callback.statusCallback()
        AppContext.bindService(ServiceListener(callback))
    }


    /**
     * Adapts AppContext's listener interface to the optional hooks in a StatusCallback.
     */
    class ServiceListener(private val callback: StatusCallback) :
        AppContext.StatusCallback {
        override fun onStatusChanged(newStatus: Int) {
            // Codes 20 to 24, 30 and 40 all end in onStopped, 11 fires onConnecting and 14 fires
            // onConnected, while 10, 12 and 13 are only logged. Any other code is ignored without
            // a log line.
            when (newStatus) {
                24 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_AUTH_FAILED ")
                    callback.onStopped?.invoke()
                }

                20 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_CLOSE ")
                    callback.onStopped?.invoke()
                }

                11 -> {
                    // Unlike the other branches, this one runs the hook before logging.
                    callback.onConnecting?.invoke()
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_CONNECTING ")
                }

                12 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_HANDSHAKE ")
                }

                22 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_KICK_OFF_ADMIN ")
                    callback.onStopped?.invoke()
                }

                23 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_KICK_OFF_OTHER ")
                    callback.onStopped?.invoke()
                }

                21 -> {
                    LogUtil.logMessage("SERVICE_STATUS_MASTER_KICK_OFF_USER ")
                    callback.onStopped?.invoke()
                }

                13 -> {
                    LogUtil.logMessage("SERVICE_STATUS_PROXY_START ")
                }

                40 -> {
                    LogUtil.logMessage("SERVICE_STATUS_SERVICE_EXCEPTION ")
                    callback.onStopped?.invoke()
                }

                30 -> {
                    LogUtil.logMessage("SERVICE_STATUS_SERVICE_STOP ")
                    callback.onStopped?.invoke()
                }

                10 -> {
                    LogUtil.logMessage("SERVICE_STATUS_START ")
                }

                14 -> {
                    LogUtil.logMessage("SERVICE_STATUS_SUCCESS ")
                    callback.onConnected?.invoke()
                }
            }
        }

        /**
         * Time and event values pass through unchanged, and nothing happens if the hook is unset.
         */
        override fun onTimeChange(time: Int) {
            callback.onTimeChange?.invoke(time)
        }

        override fun onEvent(action: String, ex1: String, ex2: String, ex3: String) {
            callback.onGetEvent?.invoke(action, ex1, ex2, ex3)
        }

    }

    /**
     * Writes every argument into ProxySettings, so an omitted argument resets its field to the
     * default here rather than keeping an earlier value. isForeign is the exception: it keeps its
     * prior value unless given 1 or 2, so isForeign = 0 leaves it unchanged.
     */
    @Keep
    fun setAccConfig(
        useDoubleChannel: Boolean = false,
        domainConfuse: Int = 10,
        visitControlStr: String = "",
        ipListSting: String = "",
        appname: String = " ",
        isForeign: Int = 2,
        maxUpLoad: Int = 600,
        maxDownload: Int = 600,
        udpSize: Int = 1500,
        cn2Download: Int = 2000,
        isCod: Boolean = false,
        useFec: Boolean = false,
        disAllowApp: String = "",
        logLevel: Int = 3,
        udpVersion: Int = 1,
    ) {
        val ps = ProxySettings.instance
        ps.useDoubleChannel = useDoubleChannel
        LogUtil.logMessage("Config.useDoubleChannel : " + ps.useDoubleChannel)
        ps.domainConfuse = domainConfuse
        ps.visitControlStr = visitControlStr
        ps.ipListString = ipListSting
        ps.useFec = useFec
        ps.disAllowApp = disAllowApp
        ps.appName = appname
        if (isForeign == 1 || isForeign == 2) {
            ps.isForeign = isForeign
        }
        ps.maxDownload = maxDownload
        ps.maxUpLoad = maxUpLoad
        ps.udpSize = udpSize
        ps.cn2Download = cn2Download
        // The flag is stored as the integer 1 or 0, not as a Boolean.
        ps.isCod = if (isCod) 1 else 0

        ps.logLevel = logLevel
        ps.udpVersion = udpVersion
    }

    /**
     * Gson fills ip from the JSON key "ip".
     */
    data class IpListString(
        @SerializedName("ip")
        val ip: List<String>
    )


}
