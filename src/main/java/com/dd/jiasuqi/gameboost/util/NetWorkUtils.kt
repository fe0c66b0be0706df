/*
 * Collects stateless network helpers in a companion object: connectivity checks through
 * ConnectivityManager, latency probes that run the system ping binary or send one UDP datagram,
 * parsers that pull time and ttl out of ping output, and lookups of hotspot neighbours, DNS,
 * subnet mask, local IPv4 address and VPN state. ping passes its captured output to getPingTime
 * and getPingTTL, and getIpAddrMask passes a prefix length to calcMaskByPrefixLength. The helpers
 * share no state, so they can be called in any order. Most of them catch exceptions and return a
 * sentinel instead: "999 ms", -1, an empty string, an empty list or false.
 */
package com.dd.jiasuqi.gameboost.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import com.dd.jiasuqi.gameboost.App

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Collections
import java.util.regex.Pattern

/** Result of [NetWorkUtils.ping]: time like "12.3 ms" ("999 ms" on failure); ttl, or the raw output when no reply came. */
data class PingResult(val success: Boolean, val time: String, val ttl: String)

class NetWorkUtils {

    companion object {

        /**
         * 检查网络是否可用
         */
        fun isNetworkAvailable(context: Context): Boolean {
            // The service is fetched from the application context. With no active network,
            // activeNetworkInfo is null, so the result is false rather than an exception.
            val connectivity: ConnectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info: NetworkInfo? = connectivity.activeNetworkInfo
            return info != null && info.isAvailable
        }

        /**
         * 获取当前活动网络信息
         */
        fun GetNetwork(context: Context): NetworkInfo? {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo
        }

        fun ping(host: String): PingResult {
            // An empty host fails at once without starting a process.
            if (host.isEmpty()) return PingResult(false, "999 ms", "")
            try {
                logD("host : $host")
                // -c 1 sends one echo request and -w 2 caps the run at 2 seconds. Output is read
                // only after waitFor, and exit code 0 means a reply came. On failure the ttl field
                // carries the raw output; on an exception it stays empty.
                val process = Runtime.getRuntime().exec("ping -c 1 -w 2 $host")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream)).readText()
                return if (process.exitValue() == 0) {
                    PingResult(true, getPingTime(reader), getPingTTL(reader))
                } else PingResult(false, "999 ms", reader)
            } catch (e: Exception) {
                return PingResult(false, "999 ms", "")
            }
        }

        /**
         * Times the round trip of a one-byte UDP datagram to port 8000 of ip, from just before
         * send until a reply of up to 1024 bytes arrives. Success returns a string like "42 ms". A
         * receive timeout, an unresolvable host or any other exception closes the socket and
         * returns "999 ms".
         */
        fun pingUdp(ip: String): String {
            logD("测速")
            var timeout = "999 ms";
            val client = DatagramSocket()
            // Bounds receive to 1000 ms, so a silent server costs about one second before the
            // sentinel.
            client.soTimeout = 1000
            val sendData = "1".toByteArray()
            val receiveData = "1".toByteArray()
            var returnPacket: DatagramPacket?
            try {
                // resolved inside the try, so an unknown host also gives "999 ms"
                val data = DatagramPacket(sendData, receiveData.size, InetAddress.getByName(ip), 8000)
                val startTime = System.currentTimeMillis()
                client.send(data)
                data.length = data.data.size
                returnPacket = DatagramPacket(ByteArray(1024), 1024)
                client.receive(returnPacket)

                String(
                    returnPacket.data, returnPacket.offset, returnPacket.length
                ) // 服务端数据
                val endTime = System.currentTimeMillis()
                // For example, startTime 1000 and endTime 1042 give "42 ms".
                timeout = "${endTime - startTime} ms"
                client.close()
                return timeout
            } catch (e: Exception) {
                logD("catch errot :${e.message}")
                logD("ip : $ip  ping timeout")
                client.close()
                return "999 ms";
            }
        }

        /**
         * -t 1 sends the packet with TTL 1. The result is the wall-clock milliseconds of the whole
         * run, including process start-up. It is returned whether or not a reply came, since the
         * exit value is not checked; an empty host or any exception gives -1.
         */
        fun pingTtl1(host: String): Long {
            if (host.isEmpty()) return -1
            var startTime = 0L
            var endTime = 0L
            try {
                logD("host : $host")
                startTime = System.currentTimeMillis()
                val process = Runtime.getRuntime().exec("ping -c 1 -w 2 -t 1 $host")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream)).readText()
                logD("pingTxt : $reader")
                endTime = System.currentTimeMillis()
            } catch (e: Exception) {
                return -1
            }
            return endTime - startTime
        }

        /**
         * ".*" stops at the line end, so everything after the first "time=" on that line is kept.
         * For example, "ttl=57 time=12.3 ms" gives "12.3 ms"; no match gives the same "999 ms"
         * sentinel that ping uses for failure.
         */
        fun getPingTime(pingTxt: String): String {
            val pattern = Pattern.compile("time=.*")
            val matcher = pattern.matcher(pingTxt)
            return if (matcher.find()) {
                val temp = matcher.group()
                temp.replace("time=", "")
            } else {
                "999 ms"
            }
        }

        /**
         * Keeps the digits after the first "ttl=", so "ttl=57 time=12.3 ms" gives "57". Because
         * \d* also matches zero digits, a bare "ttl=" gives "", the same as no match.
         */
        fun getPingTTL(pingTTl: String): String {
            val pattern = Pattern.compile("ttl=\\d*")
            val matcher = pattern.matcher(pingTTl)
            return if (matcher.find()) {
                val temp = matcher.group()
                temp.replace("ttl=", "")
            } else {
                ""
            }
        }

        /**
         * 获取 wifi 连接的ip
         */
        fun getConnectIp(): ArrayList<String> {
            // Reads the neighbour table line by line and keeps the first column of each line that
            // has at least four fields and contains both REACHABLE and ap0. Any exception is
            // swallowed and whatever was collected so far is returned, possibly an empty list.
            val ipArray = arrayListOf<String>()
            try {
                val process = Runtime.getRuntime().exec("ip neigh show")
                process.waitFor()
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                var tempStr = ""
                while (reader.readLine()?.also { tempStr = it } != null) {
                    // Splits on runs of one or more spaces, so repeated spaces do not produce
                    // empty fields.
                    val split = tempStr.split(" +".toRegex()).toTypedArray()
                    if (split != null && split.size >= 4 && tempStr.contains("REACHABLE") && tempStr.contains(
                            "ap0"
                        )
                    ) {
                        val ip =
                            split[0] // 第一列为 ip
                        ipArray.add(ip)
                    }
                }

            } catch (e: Exception) {
            }
            return ipArray
        }

        /**
         * Compares getWifiApState's result with the WIFI_AP_STATE_ENABLED field. Both are looked
         * up by name through reflection on the manager's runtime class, and getDeclared* sees only
         * members declared on that exact class. The four listed reflection exceptions are printed
         * and give false. Other exceptions, such as a failed Int cast, propagate.
         */
        fun isWifiApOpen(context: Context): Boolean {
            try {
                val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val method =
                    manager.javaClass.getDeclaredMethod("getWifiApState")
                val state = method.invoke(manager) as Int
                val field =
                    manager.javaClass.getDeclaredField("WIFI_AP_STATE_ENABLED")
                val value = field.get(manager) as Int
                return if (state == value) {
                    true
                } else {
                    false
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

        fun getDhcpInfo(): DhcpInfo {
            // Uses the global App.CONTEXT rather than a parameter. dhcpInfo is read twice, once
            // for the log and once for the return.
            val manager = App.CONTEXT.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            logD("dhcpInfo : ${manager.dhcpInfo}")
            val dhcpInfo = manager.dhcpInfo
            return dhcpInfo
        }

        fun getLocalDNS(type: String? = "dns1"): String {
            var dns = ""
            var p: Process? = null
            var inputStream: BufferedReader? = null
            try {
                // Reads the system property dhcp.eth0.<type> via getprop and keeps only its first
                // line. A null or empty line, or an IOException, leaves the result as "". The
                // finally block closes the reader and destroys the process.
                p = Runtime.getRuntime().exec("getprop dhcp.eth0.$type")
                inputStream = BufferedReader(InputStreamReader(p.inputStream))

                val line = inputStream.readLine()
                if (line != null && line.isNotEmpty()) {
                    dns = line
                }
            } catch (ex: IOException) {
                logD("dns error : ${ex.message}")
            } finally {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                }
                p!!.destroy()
            }
            return dns
        }

        fun getCurrentNetworkRssi(mContext: Context): String {
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Returns the signal strength of the current Wi-Fi connection in dBm, as a decimal
            // string.
            return wifiManager.connectionInfo.rssi.toString()
        }

        fun getCurrentNetworkName(mContext: Context): String {
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Returns the SSID string exactly as the framework reports it in connectionInfo.
            return wifiManager.connectionInfo.ssid.toString()
        }

        @Throws(UnknownHostException::class)
        fun getDnsStr(bindDns: Int): String {
            // 先转成 byte 数组: the framework keeps the address's first byte in the int's low byte
            val byte =
                byteArrayOf(bindDns.toByte(), (bindDns shr 8).toByte(), (bindDns shr 16).toByte(), (bindDns shr 24).toByte())
            val inetAddress = InetAddress.getByAddress(byte)
            return inetAddress.toString().replace("/", "")
        }

        /**
         * Walks the interfaces, skipping any that are down, and converts the prefix length of the
         * first IPv4 address that is not the loopback address. Enumeration order decides which
         * interface wins. It returns "" when nothing matches or a SocketException occurs, and this
         * code never returns null.
         */
        fun getIpAddrMask(): String? {
            try {
                val niEnum = NetworkInterface.getNetworkInterfaces()
                while (niEnum.hasMoreElements()) {
                    val ni = niEnum.nextElement()
                    if (!ni.isUp) {
                        continue
                    }
                    for (interfaceAddress in ni.interfaceAddresses) {
                        if (interfaceAddress.address is Inet4Address) {
                            if ("127.0.0.1" != interfaceAddress.address.hostAddress) {
                                val mask =
                                    interfaceAddress.networkPrefixLength.toInt()
                                return calcMaskByPrefixLength(mask)
                            }
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return ""
        }

        fun calcMaskByPrefixLength(length: Int): String {
            // Starts from all 32 bits set. Shifting left by 32 - length clears the host bits:
            // length 24 shifts by 8, giving 0xFFFFFF00. Length 0 shifts by 32, and Int shifts use
            // only the low five bits of the distance, so all bits stay set.
            var mask = -0x1
            mask = mask shl 32 - length
            val partsNum = 4
            val bitsOfPart = 8
            val maskParts =
                IntArray(partsNum)
            for (i in 0 until partsNum) {
                val offset = i * bitsOfPart
                // The lowest byte goes to the last slot. For 0xFFFFFF00, slots 3..0 get 0, 255,
                // 255, 255, which prints as 255.255.255.0.
                maskParts[3 - i] = mask shr offset and 0xff
            }
            var ipFormat = ""
            for (i in 0 until partsNum) {
                ipFormat = ipFormat + maskParts[i] + "."
            }
            // Drops the trailing dot left by the join loop.
            ipFormat = ipFormat.substring(0, ipFormat.length - 1)
            return ipFormat
        }

        /**
         * Returns the first non-loopback IPv4 address across all interfaces in enumeration order,
         * without checking whether an interface is up. If none is found or any exception occurs,
         * it returns the fixed fallback below.
         */
        fun getLocalIp(): String {
            try {
                val enNetI =
                    NetworkInterface
                        .getNetworkInterfaces()
                while (enNetI.hasMoreElements()) {
                    val netI = enNetI
                        .nextElement()
                    val enumIp = netI.inetAddresses
                    while (enumIp.hasMoreElements()) {
                        val enumIpAddr = enumIp.nextElement()
                        if (!enumIpAddr.isLoopbackAddress && enumIpAddr is Inet4Address) {
                            return enumIpAddr.hostAddress
                        } // end of if
                    } // end of while
                } // end of while
            } catch (e: Exception) {
            }
            return "1.1.1.1"
        }

        fun isVpnUsed(): Boolean {
            try {
                val niList: Collection<NetworkInterface>? =
                    NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
                if (niList != null) {
                    for (intf in niList) {
                        // An interface counts only if it is up and has at least one address. After
                        // that only the name is checked, so any tun0 or ppp0 counts. Any Throwable
                        // is printed and gives false.
                        if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                            continue
                        }
                        if (intf.name == "tun0" || intf.name == "ppp0") {
                            return true // The VPN is up
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return false
        }
    }
}
