/*
 * Groups stateless helpers for the SOCKS library: device and app identity, runtime checks (main
 * thread, running services, Wi‑Fi, tun and VPN interfaces) and small conversions (duration text,
 * MD5 hex, JSON, username/password auth frame). Most helpers reach the application through
 * AppContext, so it has to be set up before they run. Failures are usually caught and turned into
 * defaults such as "0.0.0", 0 or an empty string instead of being thrown. sessionTag is the only
 * mutable state on the object.
 */
package com.quatator.sockslibrary

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import app.config.ByteConverter
import com.google.gson.Gson
import java.lang.reflect.Method
import java.math.BigInteger
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.Random

object SockslibUtils {

    fun getBrand(): String {
        return Build.BRAND
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getOsName(): String {
        return "android"
    }

    fun getOsVersion(): String? {
        return Build.VERSION.RELEASE
    }

    fun getVersionName(): String {
        return try {
            val appContext = AppContext
            val pi = appContext.getAppContext().packageManager.getPackageInfo(
                appContext.getAppContext().packageName, 0
            )
            // A package without a version name also reports "0.0.0", the same as a lookup failure.
            pi.versionName ?: "0.0.0"

        } catch (e: Exception) {
            e.printStackTrace()
            "0.0.0"
        }
    }

    fun getVersionCode(): Int {
        return try {
            val appContext = AppContext
            val pi = appContext.getAppContext().packageManager.getPackageInfo(
                appContext.getAppContext().packageName, 0
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and later the long code is cut to its low 32 bits, which drops any major
                // version part.
                pi.longVersionCode.toInt()
            } else {
                pi.versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun isServiceClassRunning(cls: Class<*>): Boolean {
        return isServiceRunning(cls.name)
    }

    fun isServiceRunning(className: String?): Boolean {
        val activityManager =
            AppContext.getCurrentContext()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android O this call lists only the calling app's own services, so the check is
        // reliable just for services of this app.
        val runningServiceInfos = activityManager.getRunningServices(Int.MAX_VALUE)
        if (runningServiceInfos.isNullOrEmpty()) {
            return false
        }
        var isRunning = false
        // The loop keeps scanning after a match, but the flag never resets, so any single match
        // makes the result true.
        for (serviceInfo in runningServiceInfos) {
            if (className == serviceInfo.service.className) {
                isRunning = true
            }
        }
        return isRunning
    }

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    fun getPackageName2(): String {
        return try {
            val appContext = AppContext
            val pi = appContext.getAppContext().packageManager.getPackageInfo(
                appContext.getAppContext().packageName, 0
            )
            pi.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            "com.quatator.openlibrary"
        }
    }


    fun isWifiConnected(icontext: Context): Boolean {
        val manager = icontext.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val infos = manager.allNetworkInfo
        if (infos != null) {
            for (netInfo in infos) {
                // Networks are matched by the legacy type name, and only a connected Wi‑Fi entry
                // counts.
                if (netInfo.typeName == "WIFI") {
                    if (netInfo.isConnected) {
                        return true
                    }
                }
            }
        }

        return false
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId():String{
        return Settings.Secure.getString(
            AppContext.getAppContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * 通过反射获取 IMEI 码，失败时返回空串
     */
    fun getImei(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var imei = ""
        try {
            // The method is looked up on the runtime class of the manager, and any exception,
            // including a null result failing the String cast, leaves the empty string.
            val method: Method =
                tm.javaClass.getDeclaredMethod("getImei")
            method.isAccessible = true
            imei = method.invoke(tm) as String
        } catch (e: Exception) {

        }
        return imei
    }

    fun intToBytes(x: Int): ByteArray {
        return ByteConverter.intToBytes(x)
    }

    fun Any.toJson2(): String {
        var res = ""
        try {
            // Any Gson failure returns an empty string, so callers cannot tell an error from empty
            // output.
            res = Gson().toJson(this)
        } catch (e: Exception) {
        }
        return res
    }


    fun String.logMessage(tag:String = "socks") {
    }

    fun getTimestamp(): String {
        // Integer division gives whole seconds since the epoch, for example 1700000000123 ms
        // becomes "1700000000".
        return ""+Date().time /1000;
    }



    /**
     * Worked example: 3725 gives hours 1, remainder 125, minutes 2, seconds 5, so "1小时2分05秒"; only
     * the seconds are zero-padded and hours are not capped.
     */
    fun formatDuration(secondsDec: Int): String {
        val hours = secondsDec / 3600
        val remainingSecondsHr = secondsDec - hours * 3600
        val minutes = remainingSecondsHr / 60
        val hoursStr = hours.toString()
        val minutesStr = minutes.toString()
        val seconds = remainingSecondsHr - minutes * 60
        val secondsStr2 = seconds.toString()
        val secondsLastStr = if (secondsStr2.length < 2) {
            "0$secondsStr2"
        } else {
            secondsStr2
        }
        return "$hoursStr" + "小时" + "$minutesStr" + "分" + "$secondsLastStr" + "秒"

    }

    /**
     * Builds the SOCKS5 username/password request (RFC 1929): version, username length, username,
     * password length, password. The receiver is the username, e.g. "ab" and "xyz" give 1+1+2+1+3
     * = 8 bytes; each length keeps only its low eight bits.
     */
    fun ByteArray.packAuthFrame(passwordByteArray: ByteArray):ByteArray{
        val VER: Byte = 0x01
        val stringByteArray = this // ASCII 字符数组
        val packetLength = 1 + 1 + stringByteArray.size + 1 + passwordByteArray.size
        val packet = ByteArray(packetLength)
        var index = 0
        packet[index++] = VER // 版本一字节
        packet[index++] =
            stringByteArray.size.toByte() // ASCII 串长度 stringByteArray.size
        System.arraycopy(stringByteArray, 0, packet, index, stringByteArray.size)
        index += stringByteArray.size
        packet[index++] = passwordByteArray.size.toByte() // 密码长度
        System.arraycopy(passwordByteArray, 0, packet, index, passwordByteArray.size)
        return packet
    }

    fun String.md5(): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(this.toByteArray())
        // Signum 1 keeps the digest positive, and padStart restores leading zeros that
        // toString(16) drops, so the result is always 32 hex digits.
        val bigInt = BigInteger(1, digest)
        return bigInt.toString(16).padStart(32, '0')
    }

    /**
     * Returns the first interface that is up, has addresses and has "tun" anywhere in its name, or
     * "" when none match or enumeration fails.
     */
    fun getTunInterfaceName():String{
        try {
            var intFaceName =""
            val interfaces: Enumeration<NetworkInterface>? =
                NetworkInterface.getNetworkInterfaces()
            interfaces?.let {
                for (networkInterface in Collections.list(it)) {
                    if (networkInterface.isUp && networkInterface.interfaceAddresses.size != 0 &&
                        networkInterface.name.contains("tun")
                    ) {
                        intFaceName =  networkInterface.name
                        break
                    }
                }
            }

            return intFaceName
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Shared mutable tag on the singleton, starting empty.
     */
    var sessionTag:String = ""

    // 读取 assets 目录下的文件内容为文本
    fun readAssetText(fileName: String,context: Context): String {
        // A missing asset throws from open, since it sits outside use; use closes the stream after
        // reading 1024-char chunks as UTF-8.
        val inputStream = context.assets.open(fileName)
        val stringBuffer = StringBuilder()
        inputStream.use {
            val reader = it.reader(Charsets.UTF_8)
            val buffer = CharArray(1024)
            var len = reader.read(buffer)
            while (len != -1) {
                stringBuffer.append(buffer, 0, len)
                len = reader.read(buffer)
            }
        }
        return stringBuffer.toString()
    }


    fun randomAlphaNumeric(num:Int): String{
        // Each character is drawn on its own from the literal, so repeats are possible and num 0
        // gives "".
        return (1..num).map {
            ("ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz1234567890").random()
        }.joinToString("")
    }

    fun randomNumberString(): String{
        // Yields 0 to 9999 with no padding, so the length varies from one to four digits.
        return Random().nextInt(10000).toString()
    }

    fun isVpnInterfaceActive(): Boolean{
        try {

            val interfaces: Enumeration<NetworkInterface>? =
                NetworkInterface.getNetworkInterfaces()
            interfaces?.let {
                for (networkInterface in Collections.list(it)) {
                    // Unlike getTunInterfaceName, this requires an exact name match with the VPN
                    // service's tun name.
                    if (networkInterface.isUp && networkInterface.interfaceAddresses.size != 0 &&
                        Socks5VpnService.getVpnTunName() == networkInterface.name
                    ) {
                        return true
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

}
