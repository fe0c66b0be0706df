/*
 * Bridges a native SOCKS tunnel and Android networking. On first use it loads the native library,
 * then registers Wi-Fi and cellular network callbacks on the main scope. Those callbacks keep
 * networkwifi, network4g and their reflected netId strings current, and fire onNetWorkChanged
 * after each change. The other methods answer with plain ints and strings: they start and stop the
 * tunnel, protect or bind socket descriptors to the tracked networks, read proxy settings from
 * Config, and match addresses against a JSON CIDR list. All of this state lives in one shared
 * object, so every caller reads the same network fields.
 */
package com.quatator.sockslibrary

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.annotation.Keep
// Config is the proxy settings object (app.config.ProxySettings.instance).
import app.config.ProxySettings.instance as Config
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatator.sockslibrary.LogUtils.logDebug
import com.quatator.sockslibrary.LogUtils.logMessage
import com.quatator.sockslibrary.SockslibUtils.toJson2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Kotlin runs the property initializers and the init block in textual order on first access, so
 * the library load below always happens before callback registration.
 */
@Keep
object Tun2SocksJni {

    /**
     * Set when a Wi-Fi network becomes available and nulled when one is lost; bindNetWork type 1
     * and the channel-count methods read it.
     */
    var networkwifi:Network ? = null
    var network4g: Network? = null
    private var singleNetwork:Network? = null

    /**
     * Holds the netId of the latest Wi-Fi network as a string; onLost does not reset it, so it
     * keeps its last value after networkwifi becomes null.
     */
    var wifiNetId = ""
    var ggggNetId = ""

    /**
     * Called from every callback method after the fields are updated; the default does nothing.
     */
    var onNetWorkChanged : ()->Unit = {}

    /**
     * Lazy, so the reflective lookup runs at the first onAvailable; netId[network] reads the field
     * through Field.get.
     */
    private val netId by lazy { Network::class.java.getDeclaredField("netId") }

    /**
     * The native tunnel. When the library is missing (not shipped here), [startTunnel] and
     * [stopTunnel] go to [NativeTunnelStandIn] instead of [StartFromJNI] and [StopFromJNI].
     */
    private val nativeLoaded: Boolean = try {
        // The outcome decides which branch startTunnel and stopTunnel take for the life of the
        // process.
        System.loadLibrary("mobile_ysvpn_ar")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    init {
        // Registration runs later on the main thread. Any exception is swallowed, so with no
        // context no callback is registered and both network fields stay null.
        MainScope().launch {
            try {
                val connectManager = AppContext.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                singleNetwork = connectManager?.activeNetwork
                connectManager?.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), WifiNetworkCallback())

                // The cellular request also requires the INTERNET capability, unlike the Wi-Fi
                // request, which filters on transport alone.
                val connectManagerFor4g = AppContext.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                connectManagerFor4g?.registerNetworkCallback(NetworkRequest.Builder()
                    .addCapability((NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), Network4gCallback())
            }catch (e:Exception){
            }
        }
    }

    private class WifiNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The netId is read before the network is stored, so onNetWorkChanged sees both values
            // updated.
            wifiNetId = netId[network].toString()
            networkwifi = network

            onNetWorkChanged?.invoke()
        }

        /**
         * Clears networkwifi whichever Wi-Fi network was lost.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            networkwifi = null
            onNetWorkChanged?.invoke()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onNetWorkChanged?.invoke()
        }
    }


    private class Network4gCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            ggggNetId = netId[network].toString()

            network4g = network
            onNetWorkChanged?.invoke()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            network4g = null
            onNetWorkChanged?.invoke()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onNetWorkChanged?.invoke()
        }
    }

    /**
     * These resolve against the loaded library, so callers go through startTunnel and stopTunnel,
     * which check nativeLoaded first.
     */
    external fun StartFromJNI(mHost: String, mPort: Int, mLocalPort: Int, password: String): Int
    external fun StopFromJNI(): Int

    /** Starts the tunnel over the service's tun fd; 0 means started. */
    fun startTunnel(mHost: String, mPort: Int, mLocalPort: Int, password: String): Int =
        if (nativeLoaded) StartFromJNI(mHost, mPort, mLocalPort, password)
        else NativeTunnelStandIn.start(Socks5VpnService.instance?.tunFd ?: -1, mHost, mPort, mLocalPort)

    /**
     * Takes the same branch that startTunnel took, since both test nativeLoaded.
     */
    fun stopTunnel(): Int = if (nativeLoaded) StopFromJNI() else NativeTunnelStandIn.stop()

    /**
     * Does nothing when no Socks5VpnService instance exists; a call with one argument resolves to
     * this overload rather than the one with a default.
     */
    fun protectSocket(fd: Int) {
        if (Socks5VpnService.instance != null) {
            Socks5VpnService.instance?.protect(fd)
        }
    }

    /**
     * Besides protecting the socket, it records each fd once in testCount.
     */
    fun protectSocket(fd: Int, isUdp: Boolean = false) {
        if (Socks5VpnService.instance != null) {

            Socks5VpnService.instance?.protect(fd)
            if(!testCount.contains(fd)) {
                testCount.add(fd)
            }
        }
    }

    /**
     * Type 1 binds to Wi-Fi and type 2 to cellular. Any other type returns 0 without binding. It
     * returns -1 if the chosen network is absent or binding throws, e.g. (fd 42, type 2) with no
     * cellular network gives -1.
     */
    fun bindNetWork(fd: Int,net_type:Int): Int {

         return try {
             when (net_type) {
                 1 -> {
                     if (Tun2SocksJni.networkwifi == null) return -1
                     // bindSocket takes a FileDescriptor, so the raw number is wrapped in a new
                     // one through setInt.
                     Tun2SocksJni.networkwifi?.bindSocket(FileDescriptor().apply { setInt(fd) })
                     0
                 }
                 2 -> {
                     if (network4g == null) return -1
                     network4g?.bindSocket(FileDescriptor().apply { setInt(fd) })
                     return 0
                 }

                 else -> {
                     0
                 }
             }
        } catch (e: Exception) {
            println("bindNetWork $fd $net_type 发生异常: ${e.message}")
             -1
        }
    }

    /**
     * The name lookup runs when the object is first initialised. FileDescriptor has no such
     * method outside Android (a desktop JDK), so it is then null and setInt throws.
     */
    private val FdsetInt: Method? = try {
        FileDescriptor::class.java.getDeclaredMethod("setInt$", Int::class.java)
    } catch (e: NoSuchMethodException) {
        null
    }

    // Writes the raw descriptor number into the FileDescriptor via reflection
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun    FileDescriptor.setInt(value:Int){
        (FdsetInt ?: throw IllegalStateException("FileDescriptor.setInt$ is not available")).invoke(this,value)
    }

    fun isNetWork4GAvailable(): Boolean {
        return Tun2SocksJni.network4g != null
    }

    fun isNetWorkWifiAvailable(): Boolean {
        return Tun2SocksJni.networkwifi != null
    }

    /**
     * Returns 1 only when getCurrentNetWorkNUm reports 2, that is, the setting is on and both
     * networks are present.
     */
    fun canUseDoubleChannel(): Int {
        return if(Tun2SocksJni.getCurrentNetWorkNUm()==2) 1 else 0

    }

    /**
     * Returns 1 whenever the setting is off, even with no network. With the setting on, it returns
     * 0 with neither network, 1 with one and 2 with both.
     */
    fun getCurrentNetWorkNUm(): Int {
        if(!Config.useDoubleChannel) {
            "getCurrentNetWorkNUm 1  Config.useDoubleChannel : ${Config.useDoubleChannel}".logDebug()
            return 1
        }
        if (Tun2SocksJni.networkwifi == null && network4g == null) return 0
        if (Tun2SocksJni.networkwifi == null || network4g == null) {
            return 1
        }
        "getCurrentNetWorkNUm 2  Config.useDoubleChannel : ${Config.useDoubleChannel}".logDebug()
        return 2
    }

    /**
     * Reflects only the setting, whatever networks are present.
     */
    fun isUseDoubleChannel(): Int {
        if (!Config.useDoubleChannel) {
            "isUseDoubleChannel 0  Config.useDoubleChannel : ${Config.useDoubleChannel}".logDebug()
        } else {
            "isUseDoubleChannel 1  Config.useDoubleChannel : ${Config.useDoubleChannel}".logDebug()
            return 1
        }
        return 0
    }
    fun getVisitControlStr(): String{
        logMessage("UserInfo.visitControlStr : ${Config.visitControlStr}", "tsJni")
      return Config.visitControlStr
    }
    fun useDomainConfuse(): Int{
      return Config.domainConfuse
    }

    /**
     * Holds the descriptors passed to the two-argument protectSocket, without duplicates.
     */
    var testCount = ArrayList<Int>()
    fun countUdpSend(): Boolean {
            return false

    }

    /**
     * The loop does not stop at a match, so the last node with the id wins; the result is "" when
     * there is no match or no service.
     */
    fun getChildNodeIpById(id: Int): String {
        var ip = ""
        synchronized(Unit) {
            Socks5VpnService.instance?.childNodes?.forEach {
                if (it.nodeId == id) {
                    ip = it.ip
                }
            }
        }
        "getChildNodeIpById ip  $ip".logDebug()
        return ip
    }

    // Returns 1 if the ip falls inside any of the CIDR ranges in the list, else 0
    private fun isContainsIp(ipList: List<String>, ip: String): Int {
        // Every entry is checked even after a match; the result is only ever 0 or 1.
        var result = 0
        ipList.forEach {
            if (isInRange(ip, it)) {
                result = 1
            }
        }
        return result
    }

    private fun isInRange(ip: String, cidr: String): Boolean {
        // The ip must be a dotted quad; otherwise toInt or the indexing throws, and reportCODAddr
        // catches and logs that.
        val ips = ip.split(Regex("\\."), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val ipAddr = (ips[0].toInt() shl 24) or (ips[1].toInt() shl 16) or (ips[2].toInt() shl 8) or ips[3].toInt()
        // The prefix is the text after the last "/", e.g. "/24" gives -1 shl 8, that is
        // 0xFFFFFF00.
        val mask = -1 shl (32 - cidr.replace(Regex(".*/"), "").toInt())
        val cidrIp = cidr.replace(Regex("/.*"), "")
        val cidrIps = cidrIp.split(Regex("\\."), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val networkIp = (cidrIps[0].toInt() shl 24) or (cidrIps[1].toInt() shl 16) or (cidrIps[2].toInt() shl 8) or cidrIps[3].toInt()
        return (ipAddr and mask) == (networkIp and mask)
    }

    /**
     * The subclass captures the generic list type that Gson needs to parse the JSON array.
     */
    class IpListTypeToken : TypeToken<ArrayList<String>>() {}
    /**
     * It reports the address to the status callback and the event logger first. It returns 1 if
     * the ip lies in any range from Config.ipListString, and logs and returns 0 when parsing or
     * matching throws.
     */
    fun reportCODAddr(ip: String): Int {

        AppContext.statusCallback?.report("reportCODAddr",ip, "", "")
        Socks5VpnService.instance?.eventLogger?.logEvent("reportCODAddr", ip)

        try {
            val ipList = Gson().fromJson<List<String>>(Config.ipListString, IpListTypeToken().type)
            val isContains = isContainsIp(ipList, ip)
            if(isContains==1)"reportCODAddr $isContains ip : $ip".logDebug()
            return isContains
        } catch (e: Exception) {
            logMessage("reportCODAddr err :${e.message}", "tsJni")
        }
        return 0;
    }

    //<editor-fold desc="report ip">
    fun reportIp(ip:String,host:String?,protocol_type:Int,access_type:Int,is_dns:Int,is_icmp:Int,send_recv:Int,host_addrs_size:Int,host_addrs:Array<String>) {
         // Host addresses are turned into a list for the record; runCatching drops any logging
         // failure, and protocol_type goes along as the third logEvent argument.
         val data = ReportData(ip,host,protocol_type,access_type,is_dns,is_icmp,send_recv,host_addrs_size,host_addrs.toList())
            "data : ${data.toJson2()}".logDebug()
            runCatching {
                Socks5VpnService.instance?.eventLogger?.logEvent("reportIp", data.toJson2()
                    , (protocol_type).toString())
            }
    }
    @Keep
    data class ReportData(
        val ip:String,
        val host:String?,
        val protocol_type:Int,
        val access_type:Int,
        val is_dns:Int,
        val is_icmp:Int,
        val send_recv:Int,
        val host_addrs_size:Int,
        val host_addrs:List<String>)
    //</editor-fold>

    fun onNativeAccResult(code: Int, msg: String){
        /**
         * Only writes the code and message to the debug log.
         */
        Log.d("onNativeAccResult","Result: $code, msg: $msg")
    }
}
