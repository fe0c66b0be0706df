/*
 * Builds an OpenVPN profile from config text and starts it through OpenVpnManager. init must run
 * first, because it sets CONTEXT, which startOpenVpn reads. startOpenVpn stops any running
 * session, drops its callback and waits. It then has initProfile delete every stored profile,
 * parse either OpenVpnManager.client or the text from makeConfig, and store the result in the
 * shared profile field. Finally it overrides connection, retry and app settings on that profile
 * and passes it, with the caller's StatusCallback builder, to startOrStopVPN.
 */
package com.quatator.openlibrary.openvpn

import android.app.Application
import android.content.Context
import com.quatator.openlibrary.openvpn.core.ConfigParser
import java.io.StringReader
import java.util.HashSet
import kotlin.properties.Delegates
import kotlinx.coroutines.delay

object OpenVpnClient {

    /**
     * Replaced on every initProfile call and then changed in place by startOpenVpn, so it always
     * holds the most recently built profile.
     */
    internal var profile: VpnProfile? = null
    internal var application: Application? = null
    /**
     * Reading this before init has run throws IllegalStateException, because Delegates.notNull has
     * no default value.
     */
    internal var CONTEXT: Context by Delegates.notNull()

    /**
     * 初始化
     */
    fun init(context: Application) {
        this.application = context
        this.CONTEXT = context
        OpenVpnManager.initOpenVpn(context)
    }

    internal suspend fun initProfile(
        context: Context,
        node: String,
        username: String,
        password: String
    ) {
        Utils.logD("initProfile","openvpn")
        // The profiles are copied into a separate list first, so removals never change the
        // collection being iterated.
        val pList = arrayListOf<VpnProfile>()
        val list = OpenVpnManager.getPM(context)?.profiles
        list?.forEach {
            pList.add(it)
        }
        Utils.logD("pList : ${pList.size}")
        pList.forEach {
            OpenVpnManager.getPM(context)?.removeProfile(context, it)
            // Removals are spaced 10 ms apart; because forEach is inline, this suspend call is
            // allowed inside the lambda.
            delay(10)
        }
        val cp = ConfigParser()
        // An empty username selects the fixed OpenVpnManager.client text; otherwise the config is
        // generated from the node and credentials.
        if (username.isEmpty()) {
            cp.parseConfig(StringReader(OpenVpnManager.client))
        } else {
            Utils.logD("node : $node username :$username")
            cp.parseConfig(StringReader(makeConfig(node, username, password)))
        }
        // 转换成配置信息
        profile = cp.convertProfile()
        // The !! calls throw NullPointerException if getPM returns null at this point, even though
        // the removal loop above tolerated a null.
        OpenVpnManager.getPM(context)!!.addProfile(profile)
        OpenVpnManager.getPM(context)!!.saveProfileList(context)
        OpenVpnManager.getPM(context)!!.saveProfile(context, profile)
    }

    fun makeConfig(node: String, username: String, password: String): String {
        // trimIndent strips the shared leading indentation, so each directive and certificate line
        // starts at column zero when the parser reads it.
        return """
            client
            dev tun
            proto udp
            remote ${node}  ${1194}
            resolv-retry infinite
            nobind
            persist-key
            persist-tun
            remote-cert-tls server
            auth none
            cipher none
            connect-retry 2
            block-outside-dns
            verb 3
            client-cert-not-required
            auth-user-pass $username-$password
            <ca>
            -----BEGIN CERTIFICATE-----
            MIIDQjCCAiqgAwIBAgIUQf8og8FUxIZAoYLF9Nu5A9upJVMwDQYJKoZIhvcNAQEL
            BQAwEzERMA8GA1UEAwwIQ2hhbmdlTWUwHhcNMjEwODMxMTIxNDU3WhcNMzEwODI5
            MTIxNDU3WjATMREwDwYDVQQDDAhDaGFuZ2VNZTCCASIwDQYJKoZIhvcNAQEBBQAD
            ggEPADCCAQoCggEBAMU6hxSi7ku5RiImpkxeaaVqXJQskOLl8GfSV9Ud2ebZwKHx
            z4JbwqBBXEUZX4+2CdIge24ciNZTi8xn1wD88V6HDVo8yoPJQ4XzCDNc4pwVRPIa
            HkHZ2scSu1AW3hynR5stTnAJGEHVjsd4Ork82o7NmHbRqPP4jgaRDkN91pxVmk6K
            t4zSi4GYoHJUa2ZoqngSC/nVVW4knM6/k9wymZASQL3OfSwt6eLQFIrrcvm6Jggc
            O/3rBo5/KV3R1a98noWv/VRL9mhQCpx5j/wGi3BwYKtvpyyXBJAi1b2dAeQepw1Q
            zBT9PUoyRiwql42V+YZJGa3Y7iE5ClPlVIoiV4cCAwEAAaOBjTCBijAdBgNVHQ4E
            FgQUy23CcXJXf+frhngixjp+gH3WbFEwTgYDVR0jBEcwRYAUy23CcXJXf+frhngi
            xjp+gH3WbFGhF6QVMBMxETAPBgNVBAMMCENoYW5nZU1lghRB/yiDwVTEhkChgsX0
            27kD26klUzAMBgNVHRMEBTADAQH/MAsGA1UdDwQEAwIBBjANBgkqhkiG9w0BAQsF
            AAOCAQEASCdImYdMpKo9pDWlECMZEN406QQYxLPdyw/59rWkt/a034hfXZJ0dax3
            /ev1PQkN2rfJAkwwbghYN7NhjvIBaLY/Fzp8S1HVeo29o41j08oLgkqOCcuwVRZp
            RBTf6+vnywem6WY9LTugaIV0nCrzSYD/JITksHKZ6S00wz2zTA1cx2qO0XxmB/7I
            5A+g0LP8wHYi279IfQvl17epGzR2yoda/Ij85HDPplPMOVsvQdSzESfHNXB4vi12
            5FaWSZhTjLcZwNXtG+LsWRwbipY65+pfeFukkj0TW5G0+zkcTcPAhGetpJi92QGA
            6rp1YerUCXT29fX9sUx/FvDe8csbrQ==
            -----END CERTIFICATE-----
            </ca>
        """.trimIndent()
    }

    /**
     * 开启VPN
     *
     * @param apps 包名列表
     */
    suspend fun startOpenVpn(
        apps: HashSet<String>,
        node: String,
        username: String = "",
        password: String = "",
        callback: StatusCallback.() -> Unit,
    ) {
        // Inside apply, calls resolve to OpenVpnManager members first. The order is stop, remove
        // the old callback, wait 500 ms, and only then rebuild the profile. Because delay
        // suspends, startOpenVpn must be called from a coroutine.
        OpenVpnManager.apply {
            stopOpenVpn()
            removeCallBack()
            delay(500)
            initProfile(CONTEXT, node, username, password)
            // With the disallowed flag set to false, the apps set is an allow list: only the
            // listed package names are routed through the tunnel.
            profile?.mAllowedAppsVpn = apps
            profile?.mAllowedAppsVpnAreDisallowed = false
            profile?.mServerName = node
            profile?.mConnections?.get(0)?.mServerName = node
            profile?.mConnections?.get(0)?.mConnectTimeout = 15
            profile?.mConnectRetryMaxTime = "1"
            profile?.mConnectRetry = "1"
            // Authentication type, username and key password are set only when a username is
            // given; with the default empty username, the profile keeps what the fixed config
            // produced.
            if (username.isNotEmpty()) {
                profile?.mAuthenticationType = 3
                profile?.mUsername = username
                profile?.setMKeyPassword(password)
            }
            profile?.mAuthRetry = 2
            profile?.mPersistTun = false
            // The profile passed here may be null if parsing produced none; the callback builder
            // is forwarded to OpenVpnManager unchanged.
            startOrStopVPN(profile, CONTEXT, callback)
        }

    }

    fun stopVpn() {
        OpenVpnManager.stopOpenVpn()
    }

    /**
     * 状态回调
     */
    class StatusCallback {

        /**
         * Every hook defaults to null; a caller assigns only the ones it needs inside the
         * StatusCallback receiver lambda given to startOpenVpn.
         */
        var onConnecting: (() -> Unit)? = null

        var onConnected: (() -> Unit)? = null

        var onStopped: (() -> Unit)? = null

        var reConnecting: (() -> Unit)? = null

        var onTimeChange: ((ss: Int) -> Unit)? = null
    }
}
