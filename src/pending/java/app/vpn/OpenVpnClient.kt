/*
 * Sets up and runs OpenVPN connections through the shared VpnManager instance. initialize stores
 * the application context, which later calls read from CONTEXT. startOpenVpn stops the current
 * session, has initProfile replace every stored profile with one newly parsed config, adjusts that
 * profile's fields and connects it with the caller's Callbacks. stopOpenVpn ends the session.
 */
package app.vpn

import android.app.Application
import android.content.Context
import kotlinx.coroutines.delay
import java.io.StringReader
import kotlin.properties.Delegates
import z7.ConfigParser

object OpenVpnClient {
    /**
     * Delegates.notNull makes any read of CONTEXT throw IllegalStateException until initialize has
     * assigned it.
     */
    private val contextDelegate = Delegates.notNull<Context>()
    internal var CONTEXT by contextDelegate
    var profile: VpnProfile? = null
    var application: Application? = null

    fun initialize(context: Application) {
        this.application = context
        this.CONTEXT = context
        VpnManager.instance.setup(context)

    }

    /**
     * Deletes every stored profile with a 10 ms pause after each, then parses one config into
     * profile. With an empty username the config comes from VpnManager.getConfig; otherwise it
     * comes from buildConfig. The profile is added, saved and started, and the controller must be
     * non-null for those three calls.
     */
    internal suspend fun initProfile(context: Context, node: String, username: String, password: String) {
        VpnLogger.debug("initProfile", "openvpn")
        val pList: MutableList<VpnProfile> = mutableListOf()
        VpnManager.instance.getVpnController(context)?.getProfiles()?.forEach {
            pList.add(it)
        }
        VpnLogger.info("pList : " + pList.size.toString())
        pList.forEach {
            VpnManager.instance.getVpnController(context)?.deleteProfile(context, it)
            delay(10)
        }
        val cp = ConfigParser()
        if (username.isEmpty()) {
            cp.parseConfig(StringReader(VpnManager.instance.getConfig()))
        } else {
            VpnLogger.info("node : $node username :$username")
            cp.parseConfig(StringReader(buildConfig(node, username, password)))
        }
        profile = cp.convertProfile()
        // Add new Profile
        VpnManager.instance.getVpnController(context)!!.addProfile(profile)
        VpnManager.instance.getVpnController(context)!!.saveProfiles(context)
        VpnManager.instance.getVpnController(context)!!.startVpn(context, profile)

    }

    /**
     * Empty username and password defaults select the stored config and skip the credential fields
     * below. The 500 ms delay runs after stop and unregister and before the profile is rebuilt.
     * The field changes apply to the profile that initProfile has already started, before
     * connectProfile receives it.
     */
    suspend fun startOpenVpn(apps: HashSet<String>, node: String, username: String = "", password: String = "",callback:(Callbacks) -> Unit) {
        VpnManager.instance.stop()
        VpnManager.instance.unregister()
        delay(500L)
        initProfile(CONTEXT,node,username, password)
        profile?.allowedApps = apps
        profile?.isAllowedAppsVpnAware = false
        profile?.profileName = node
        // get(0) expects the parsed profile to hold at least one connection entry.
        profile?.connection?.get(0)?.serverName = node
        profile?.connection?.get(0)?.connectTimeout = 15
        profile?.mPushPeerInfo = "1"
        profile?.mPersistTun = "1"
        // Authentication type and credentials are set only when a username is given.
        if (username.isNotEmpty()) {
            profile?.mAuthenticationType = 3
            profile?.mUsername = username
            profile?.setmPassword(password)
        }
        profile?.mRemoteProxyType = 2
        profile?.isUseTls = false
        VpnManager.instance.connectProfile(profile,CONTEXT,callback)

    }

    fun buildConfig(node: String, username: String, password: String): String {
        val config =
            "client\ndev tun\nproto udp\nremote $node  1194\nresolv-retry infinite\nnobind\npersist-key\npersist-tun\nremote-cert-tls server\nauth none\ncipher none\nconnect-retry 2\nblock-outside-dns\nverb 3\nclient-cert-not-required\nauth-user-pass $username-$password\n<ca>\n-----BEGIN CERTIFICATE-----\nMIIDQjCCAiqgAwIBAgIUQf8og8FUxIZAoYLF9Nu5A9upJVMwDQYJKoZIhvcNAQEL\nBQAwEzERMA8GA1UEAwwIQ2hhbmdlTWUwHhcNMjEwODMxMTIxNDU3WhcNMzEwODI5\nMTIxNDU3WjATMREwDwYDVQQDDAhDaGFuZ2VNZTCCASIwDQYJKoZIhvcNAQEBBQAD\nggEPADCCAQoCggEBAMU6hxSi7ku5RiImpkxeaaVqXJQskOLl8GfSV9Ud2ebZwKHx\nz4JbwqBBXEUZX4+2CdIge24ciNZTi8xn1wD88V6HDVo8yoPJQ4XzCDNc4pwVRPIa\nHkHZ2scSu1AW3hynR5stTnAJGEHVjsd4Ork82o7NmHbRqPP4jgaRDkN91pxVmk6K\nt4zSi4GYoHJUa2ZoqngSC/nVVW4knM6/k9wymZASQL3OfSwt6eLQFIrrcvm6Jggc\nO/3rBo5/KV3R1a98noWv/VRL9mhQCpx5j/wGi3BwYKtvpyyXBJAi1b2dAeQepw1Q\nzBT9PUoyRiwql42V+YZJGa3Y7iE5ClPlVIoiV4cCAwEAAaOBjTCBijAdBgNVHQ4E\nFgQUy23CcXJXf+frhngixjp+gH3WbFEwTgYDVR0jBEcwRYAUy23CcXJXf+frhngi\nxjp+gH3WbFGhF6QVMBMxETAPBgNVBAMMCENoYW5nZU1lghRB/yiDwVTEhkChgsX0\n27kD26klUzAMBgNVHRMEBTADAQH/MAsGA1UdDwQEAwIBBjANBgkqhkiG9w0BAQsF\nAAOCAQEASCdImYdMpKo9pDWlECMZEN406QQYxLPdyw/59rWkt/a034hfXZJ0dax3\n/ev1PQkN2rfJAkwwbghYN7NhjvIBaLY/Fzp8S1HVeo29o41j08oLgkqOCcuwVRZp\nRBTf6+vnywem6WY9LTugaIV0nCrzSYD/JITksHKZ6S00wz2zTA1cx2qO0XxmB/7I\n5A+g0LP8wHYi279IfQvl17epGzR2yoda/Ij85HDPplPMOVsvQdSzESfHNXB4vi12\n5FaWSZhTjLcZwNXtG+LsWRwbipY65+pfeFukkj0TW5G0+zkcTcPAhGetpJi92QGA\n6rp1YerUCXT29fX9sUx/FvDe8csbrQ==\n-----END CERTIFICATE-----\n</ca>"
        return config
    }

    fun stopOpenVpn() {
        VpnManager.instance.stop()
    }

    /**
     * Holder passed to connectProfile. Each hook is optional and stays null unless the caller sets
     * it, and onStatusChanged receives an Int status.
     */
    class Callbacks{
        var onConnecting: (() -> Unit)? = null
        var onConnected: (() -> Unit)? = null
        var onDisconnected: (() -> Unit)? = null
        var onFailed: (() -> Unit)? = null
        var onStatusChanged: ((Int) -> Unit)? = null
    }
}
