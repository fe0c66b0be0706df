/*
 * Drives acceleration end to end on loopback. AccelerationFixture binds a local socks server and a
 * UDP echo. Its helpers install a game, sign in, tap 加速, answer the consent prompt, and run
 * Socks5VpnService by hand until the accelerate route shows. AccelerateTest follows a refused
 * consent and then a granted one through to stopping. VipGateTest zeroes the user's minutes during
 * a session, then checks that the service stops and that a new start is refused.
 */
package com.dd.jiasuqi.gameboost.acc

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.logIn
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.ui.bs
import com.dd.jiasuqi.gameboost.ui.bsShow
import com.dd.jiasuqi.gameboost.ui.showVipEndDialogState
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.TestSpeedUtil
import com.quatator.sockslibrary.Socks5VpnService
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/**
 * Acceleration through the game page's 加速 button, the VPN consent and the socks VPN service. The
 * start sheet's state (`bs`) lives for the whole process, as in the app, so each test class holds one
 * test and gets its own JVM.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AccelerationFixture {
    @get:Rule
    val rule = createEmptyComposeRule()
    protected val server = TestBackend.server
    protected val app = ApplicationProvider.getApplicationContext<App>()

    // The nodes are on 127.0.0.1: a socks5 server on the engine's port (9999) that takes any login
    // and keeps the link open, and an answer on the app's UDP ping port (8000).
    private val socks = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", 9999)) }
    private val udp = DatagramSocket(8000, InetAddress.getLoopbackAddress())
    @Volatile
    protected var linkClosed = false

    init {
        thread(isDaemon = true) {
            runCatching {
                // Serves one link at a time: the next accept waits until the current link reaches
                // end of stream. Closing the socket in close() makes accept throw, runCatching
                // swallows that, and the thread ends.
                while (true) socks.accept().use { link ->
                    val replies = listOf(byteArrayOf(5, 2), byteArrayOf(1, 0), byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
                    var n = 0
                    linkClosed = false
                    // Each read of up to 256 bytes gets exactly one reply. The first three reads
                    // get the list in order and every later read gets the two-byte fallback,
                    // however the client splits its writes.
                    while (link.getInputStream().read(ByteArray(256)) != -1) link.getOutputStream().write(replies.getOrElse(n++) { byteArrayOf(42, 0) })
                    linkClosed = true
                }
            }
        }
        // Echoes each datagram back to its sender from port 8000. Closing udp ends this loop the
        // same way.
        thread(isDaemon = true) { runCatching { val p = DatagramPacket(ByteArray(64), 64); while (true) { udp.receive(p); udp.send(p) } } }
    }

    @Before
    fun asOnADevice() {
        // unbinding a service does not report it disconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    }

    @After
    fun close() {
        // Closing both sockets frees the fixed ports for the next JVM and stops the two daemon
        // threads.
        socks.close()
        udp.close()
        // the start sheet is app-wide: closed for the next tests
        bsShow.value = false
        rule.waitForIdle()
    }

    /** Installs the game (as the system announces it), logs the phone in as the login page does, and opens the game's page. */
    protected fun openGame(phone: String, gameId: Int, pkg: String): MainActivity {
        val activity = rule.enterMain()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            longVersionCode = 1
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)))
        // Waits up to 10 s of clock for MainActivity.allLocalPackages to list the package after
        // the broadcast, before the phone is logged in.
        assertTrue(advanceUntil(10) { MainActivity.allLocalPackages.any { it.packageName == pkg } })
        logIn(phone)
        // Needs enterMain to have set appNavController. The route carries the game id.
        MainActivity.appNavController!!.navigate("gameDetails/$gameId")
        assertTrue(advanceUntil(10) { rule.onAllNodesWithText("加速").fetchSemanticsNodes().isNotEmpty() })
        return activity
    }

    /** Taps 加速 and answers the VPN consent prompt with [result]. */
    protected fun tapAccelerate(activity: MainActivity, result: Int) {
        // With a non-null prepare result, the app has to launch the consent activity for a result,
        // which the lines below answer.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        // onLast picks the last node showing 加速 when more than one does.
        rule.onAllNodesWithText("加速").onLast().performClick()
        rule.waitForIdle()
        assertTrue(advanceUntil(10) { shadowOf(activity).peekNextStartedActivityForResult() != null })
        // Answers with the recorded intent itself, so the result goes back to the request the app
        // made.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, result, null)
    }

    /** The next start of a socks VPN session recorded (binds, stop requests and other services are passed over). */
    protected fun nextSocksStart(): Intent? = generateSequence { shadowOf(app).nextStartedService }
        .firstOrNull { it.hasExtra(Socks5VpnService.EXTRA_IP) }

    /** Consents, then runs the socks VPN service the engine starts, until the accelerate screen shows. */
    protected fun accelerate(activity: MainActivity): ServiceController<Socks5VpnService> {
        // The service is created by hand and its binder is registered for the component, so the
        // app's bind reaches this instance. The start intent the app records is then run on it
        // with startCommand.
        val service = Robolectric.buildService(Socks5VpnService::class.java).create()
        val component = ComponentName(app, Socks5VpnService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(component), component, service.get().onBind(Intent()))
        tapAccelerate(activity, Activity.RESULT_OK)
        var start: Intent? = null
        assertTrue(advanceUntil(20) { start = nextSocksStart(); start != null })
        service.withIntent(start).startCommand(0, 1)
        // waitForIdle inside the check lets compose settle each round before the route is read.
        assertTrue(advanceUntil(20) { rule.waitForIdle(); route == "accelerate" })
        assertEquals(AccState.Success, accState.value)
        return service
    }
}

class AccelerateTest : AccelerationFixture() {
    @Test
    fun refusedConsentFailsThenConsentAcceleratesAndStopEndsIt() {
        val activity = openGame("13900000001", 2, "com.tencent.tmgp.pubgmhd")
        // refused: the state fails with the settings hint and no VPN session starts
        tapAccelerate(activity, Activity.RESULT_CANCELED)
        // Only 2 s of clock, within which both the Fail state and the toast text must appear.
        assertTrue(advanceUntil(2) { accState.value == AccState.Fail && ShadowToast.getTextOfLatestToast() == "请手动前往设置页面,开启VPN权限后再加速" })
        assertNull(nextSocksStart())
        // the start sheet, showing the failure, is closed
        bsShow.value = false
        assertTrue(advanceUntil(5) { rule.waitForIdle(); !bs.isVisible })

        // granted: the accelerate screen shows the node's measured ping; stop ends the session
        val service = accelerate(activity)
        assertTrue(server.isAccelerating("13900000001"))
        // the node answers, so its ping is measured (a lost ping shows as the 300 ms cap)
        assertTrue(advanceUntil(10) { TestSpeedUtil.pingStr.value.second in 1 until 300 })
        // an update of the game starts with its removal, marked as replacing: the game and the session stay
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.tencent.tmgp.pubgmhd", null))
            .putExtra(Intent.EXTRA_REPLACING, true))
        // Runs the broadcast's receivers before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MainActivity.allLocalPackages.any { it.packageName == "com.tencent.tmgp.pubgmhd" })
        assertEquals(AccState.Success, accState.value)

        rule.onNodeWithText("停止").performClick()
        rule.waitForIdle()
        // The first tap opens a confirmation and this second tap confirms it.
        rule.onNodeWithText("停止加速").performClick()
        assertTrue(advanceUntil(10) { rule.waitForIdle(); accState.value == AccState.Init && route != "accelerate" })
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // The local socks server sets linkClosed once the service's link reaches end of stream.
        assertTrue(advanceUntil(5) { linkClosed })
    }
}

class VipGateTest : AccelerationFixture() {
    @Test
    fun vipServerStopsOnceTheTimeIsUsedUp() {
        val phone = "13900000003"
        val activity = openGame(phone, 6, "com.supercell.clashofclans")
        val service = accelerate(activity)
        // Zero minutes are left on the backend for this phone, and the running session has to
        // notice this on its own.
        server.setRemainingMinutes(phone, 0)
        // the heartbeat gate asks every minute
        assertTrue(advanceUntil(70) { accState.value == AccState.Init })
        assertFalse(UserInfo.isVip)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(advanceUntil(5) { rule.waitForIdle(); route != "accelerate" })
        // a new start on the VIP server shows the time-ended dialog instead
        assertFalse(showVipEndDialogState.value)
        rule.onAllNodesWithText("加速").onLast().performClick()
        assertTrue(advanceUntil(5) { rule.onAllNodesWithText("时长到期，加速已断开").fetchSemanticsNodes().isNotEmpty() })
        assertNull(nextSocksStart())
        rule.onNodeWithText("确定").performClick()
        rule.waitForIdle()
    }
}
