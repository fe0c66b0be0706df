/*
 * Static network helpers that read connection state, local addresses and masks, and measure
 * reachability. Some query Android system services, some walk java.net.NetworkInterface, and
 * others run shell commands (ip, getprop, ping) and parse their text output. ping passes its
 * output to parseTime and parseTtl, and getLocalIpv4 converts its prefix length through
 * prefixLengthToMask. Failures are mostly caught and turned into fallback values such as "", "999
 * ms", -1 or false. No state is kept between calls.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.tm.jiasuqi.gameboost.App
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern

class PingExecutor {
    companion object {
        /**
         * 获取网络状态
         */
        fun getNetworkInfo(context: Context): NetworkInfo? {
            val mConnectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null when there is no active network; isNetworkAvailable relies on the same call.
            return mConnectivityManager.activeNetworkInfo
        }

        /**
         * Builds a dotted IPv4 mask from a prefix length. For example, 24 shifts -1 left by 8 to
         * 0xFFFFFF00, and the loop fills temp from the low byte backwards to 255,255,255,0.
         */
        fun prefixLengthToMask(prefixLength: Int): String {
            val builder = StringBuilder()
            val mask = -0x1 shl 32 - prefixLength
            val temp = IntArray(4)
            for (i in 0..3) {
                // Byte i of the mask counts from the low end, so it is stored at index 3 - i to
                // put the high byte first.
                temp[3 - i] = mask shr i * 8 and 0xff
            }
            builder.append(temp[0])
            for (i in 1..3) {
                builder.append(".").append(temp[i])
            }
            return builder.toString()
        }

        fun getReachableNeighbors(): ArrayList<String> {
            var entryList = arrayListOf<String>()
            try {
                // Output is read only after the process ends. Each line is split on runs of
                // spaces, and its first field, the neighbour address, is kept.
                val process = Runtime.getRuntime().exec("ip neigh show")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String? = null
                while ((reader.readLine().also { line = it }) != null) {
                    val fields = line?.split(" +".toRegex())?.toTypedArray() ?: continue
                    if (fields.size < 4) continue
                    // Keeps only neighbours in REACHABLE state on lines that mention ap0. Lines
                    // with fewer than four fields were skipped above.
                    if (line!!.contains("REACHABLE") &&line!!.contains("ap0") ) {
                        entryList.add(fields[0])
                    }
                }
                return entryList
            } catch (e: Exception) {
            }
            // On any exception the list holds whatever was collected before it, possibly nothing.
            return entryList
        }

        fun getWifiSsid(mContext: Context): String {
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // Returns the SSID exactly as WifiManager reports it, with no quotes stripped.
            return wifiInfo.ssid.toString()
        }

        fun getWifiSignalDesc(mContext: Context): String {
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val signalLevel = wifiInfo.rssi
            var desc = ""
            // Bands are tested in order, so shared edges go to the stronger band. For example, -60
            // fails the first test and lands in the second. An RSSI outside all bands leaves desc
            // empty, and the result is the number followed by a space.
            if (-55 <= signalLevel && 1 > signalLevel) {
                desc = "信号较强"
            } else if (-67 <= signalLevel && -54 > signalLevel) {
                desc = "信号良好"
            } else if (-78 <= signalLevel && -66 > signalLevel) {
                desc = "信号较弱"
            } else if (-200 <= signalLevel && -77 > signalLevel) {
                desc = "信号较差"
            }
            return wifiInfo.rssi.toString() + " " + desc
        }

        //     获取网络相关信息
        fun getDhcpInfo2(): DhcpInfo {
            val wifiManager =
                App.contextHolder.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Reads dhcpInfo once for the log and again for the return value.
            printLog("dhcpInfo : ${wifiManager.dhcpInfo}")
            val dhcpInfo = wifiManager.dhcpInfo
            return dhcpInfo
        }

        /**
         * Reads the int as DhcpInfo stores it, first byte lowest, and strips the leading "/" from
         * InetAddress.toString().
         */
        fun intToIp(addr: Int): String {
            // DhcpInfo stores the first octet in the lowest byte. For example, 0x0100A8C0 gives
            // the bytes C0 A8 00 01, which becomes 192.168.0.1.
            val inetAddress = InetAddress.getByAddress(
                byteArrayOf(addr.toByte(), (addr shr 8).toByte(), (addr shr 16).toByte(), (addr shr 24).toByte())
            )
            val addrStr = inetAddress.toString()
            return addrStr.replace("/".toRegex(), "")
        }

        /***
         * 获取本地IPv4地址的子网掩码
         */
        fun getLocalIpv4(): String? {
            // Returns the subnet mask, not the address, of the first up interface's first IPv4
            // address other than 127.0.0.1. Returns "" when none is found or the enumeration
            // throws.
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    var intf = en.nextElement()
                    // 跳过未启用的网卡
                    if (intf.isUp().not()) {
                        continue
                    }
                    val listAdrr = intf.interfaceAddresses
                    for (x in listAdrr){
                        // 只取非回环的IPv4地址
                        if (x.address is Inet4Address && "127.0.0.1" != x.address.hostAddress) {
                            return prefixLengthToMask(x.getNetworkPrefixLength().toInt())
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return ""
        }

        //读取dhcp.eth0下的属性，默认读取dns1
        fun getDhcpProperty(name: String? = "dns1"): String {
            var line: String? = ""
            var localBufferedrea: BufferedReader? = null
            var process: Process? = null
            try {
                // Runs getprop for dhcp.eth0.<name>. A null name is interpolated as the text null.
                process = Runtime.getRuntime().exec("getprop dhcp.eth0.$name")
                localBufferedrea = BufferedReader(InputStreamReader(process.inputStream))
                line = localBufferedrea.readLine()
                // A missing or blank first line of output becomes "".
                if (line == null || line.isEmpty()) {
                    line = ""
                }
            } catch (e: java.io.IOException) {
                printLog("dns error : ${e.message}")
            } finally {
                try {
                    localBufferedrea!!.close()
                } catch (e: IOException) {
                }
                process!!.destroy()
            }
            return line ?: ""

        }


        fun getLocalIpAddress(): String {
            try {
                val networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    val networkInterface = networkInterfaceEnumeration.nextElement()
                    val inetAdressEnumeration = networkInterface.inetAddresses
                    while (inetAdressEnumeration.hasMoreElements()) {
                        val inetAddress = inetAdressEnumeration.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return "1.1.1.1"
        }

        fun parseTtl(info: String): String {
            // Takes the digits after the first "ttl=". For example, "ttl=57 time=12.3 ms" gives
            // "57". With no match, or no digits after it, the result is "".
            val patten = "ttl=\\d*"
            val compile: Pattern = Pattern.compile(patten)
            val matcher: Matcher = compile.matcher(info)
            if (matcher.find()) {
                val group: String? = matcher.group()
                return group?.replace("ttl=", "") ?: ""
            }
            return ""
        }

        fun parseTime(info: String): String {
            // .* stops at a line end, so "time=12.3 ms" yields "12.3 ms". With no match the result
            // is "999 ms", the same value ping uses for failure.
            val patten = "time=.*"
            val compile: Pattern = Pattern.compile(patten)
            val matcher: Matcher = compile.matcher(info)
            if (matcher.find()) {
                val group: String? = matcher.group()
                return group?.replace("time=", "") ?: ""
            }
            return "999 ms"
        }

        /**
         * 当前网络是否可用
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val mConnectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            return mNetworkInfo != null && mNetworkInfo.isAvailable
        }

        /**
         * 是否启用VPN
         */
        fun isVpnActive(): Boolean {
            var isVpnActive = false
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                if (networkInterfaces != null) {
                    val interfaces = Collections.list(networkInterfaces)
                    for (intf in interfaces) {
                        // Reports a VPN only when an interface named tun0 or ppp0 is up and has at
                        // least one address. Any Throwable during the scan leaves the result
                        // false.
                        if (((intf.isUp()) && (intf.getInterfaceAddresses().size != 0))) {
                            if ("tun0" == intf.getName() || "ppp0" == intf.getName()) {
                                isVpnActive = true
                                break
                            }
                        }
                    }
                }
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
            return isVpnActive
        }

        /**
         * 热点是否启用
         */
        fun isWifiApEnabled(context: Context): Boolean {
            try {
                val manager =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Reads the access point state and the enabled constant through reflection on
                // WifiManager and compares them. The listed reflection failures fall through to
                // false.
                val method: Method = manager.javaClass.getDeclaredMethod("getWifiApState")
                val state = method.invoke(manager) as Int
                val field: Field =
                    manager.javaClass.getDeclaredField("WIFI_AP_STATE_ENABLED")
                val value = field.get(manager) as Int
                if (state == value) {
                    return true
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
            return false
        }

        fun ping(host: String): PingResult {
            if (host.isEmpty()) {
                return PingResult(false, "999 ms", "")
            }
            try {
                // Sends one packet with a two-second deadline. Exit status 0 means a reply
                // arrived; the time and TTL are then parsed from the output. Otherwise the raw
                // output is returned as the third value with "999 ms".
                val process = Runtime.getRuntime().exec("ping -c 1 -w 2 $host")
                process.waitFor()
                val pingTxt: String = BufferedReader(InputStreamReader(process.inputStream)).readText()
                return if (process.exitValue() == 0){
                    PingResult(true, parseTime(pingTxt), parseTtl(pingTxt))
                }else {
                    PingResult(false, "999 ms", pingTxt)

                }

            } catch (ignored: Exception) {
            }
            return PingResult(false, "999 ms", "")
        }


        fun pingLatency(host: String): Long {
            if (host.isEmpty()) {
                return -1
            }
            try {
                val startTime = System.currentTimeMillis()
                // -t 1 sets the packet TTL to 1. The result is the wall-clock span around the
                // whole process run, including start-up and output reading, and it is -1 for an
                // empty host or an exception.
                val process = Runtime.getRuntime().exec("ping -c 1 -w 2 -t 1 $host")
                process.waitFor()
                val pingTxt: String = BufferedReader(InputStreamReader(process.inputStream)).readText()
                printLog("pingTxt : $pingTxt")
                val endTime = System.currentTimeMillis()
                return endTime - startTime
            } catch (ignored: Exception) {
            }
            return -1
        }

        /**
         * udpping
         */
        fun udpPing(ip: String): String {
            val udpSocket =  DatagramSocket()
            udpSocket.soTimeout = 1000 //udp超时时间
            val data = "1".toByteArray()
            val buf = "1".toByteArray()
            val buflen = buf.size
            // Name lookup and socket creation happen before the try, so their exceptions reach the
            // caller.
            val address = InetAddress.getByName(ip) //udp服务器IP地址
            val serverPort = 8000 //udp服务器端口
            val request = DatagramPacket(data, buflen, address, serverPort)
            return try {
                val startTime = System.currentTimeMillis()
                udpSocket.send(request)
                request.setLength(request.data.size)
                val buffer = ByteArray(1024)
                val udpPacket = DatagramPacket(buffer, buffer.size)
                // Blocks for up to the one-second soTimeout waiting for any datagram of up to 1024
                // bytes. A timeout throws into the catch, which returns "999 ms".
                udpSocket.receive(udpPacket)
                String(udpPacket.data, udpPacket.offset, udpPacket.length)
                val endTime = System.currentTimeMillis()
                udpSocket.close()
                "${endTime - startTime} ms"
            } catch (e: Exception) {
                printLog("catch errot :" + e.message)
                printLog("ip : $ip  ping timeout")
                udpSocket.close()
                "999 ms"
            }
        }


    }
}
