/*
 * Fixture and tests for the user centre on a fixed phone-sized screen. The fixture wraps compose
 * lookups and a polling wait that also idles compose. It reaches the captcha web page's JavaScript
 * interface to send the page's ready and success calls. UserCentreTest walks through login with
 * empty fields, a wrong code and the right code, the remaining time, a CDKEY redeemed once, a
 * message read that lowers the unread count, and logout. AccountDestroyTest runs compose's clock
 * by hand through the destroy pages, countdowns and captcha, and checks that only the code sent
 * deletes the account on the backend.
 */
package com.dd.jiasuqi.gameboost.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.launchApp
import com.dd.jiasuqi.gameboost.logIn
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.util.JsBridge
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.dd.jiasuqi.gameboost.viewmodel.SendCodeState
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.dd.jiasuqi.gameboost.viewmodel.pagerState
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The user centre's ground: the page helpers of its tests. One test a class: each class runs in a
 * JVM of its own (see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
abstract class UserCentreFixture {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A getter that reads TestBackend.server on every use.
     */
    protected val server get() = TestBackend.server
    /**
     * Set by each test from launchApp before enterMain takes it.
     */
    protected lateinit var app: ActivityController<MainActivity>

    /** [advanceUntil] with compose run too (the pages' effects and state-driven toasts need it). */
    protected fun waitFor(seconds: Int = 10, done: () -> Boolean) = advanceUntil(seconds) { rule.waitForIdle(); done() }
    /**
     * Gives false instead of failing when no node carries the text.
     */
    protected fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    protected fun click(text: String) { rule.onNodeWithText(text).performClick(); rule.waitForIdle() }
    /**
     * Text fields are indexed in composition order; on the login page, 0 is the phone and 1 is the
     * code.
     */
    protected fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    /** The captcha page calls the app through its JsBridge ("yebaoapp"), as the page's script does. */
    protected fun captchaPage(activity: MainActivity, call: String, arg: String = "") {
        // A depth-first walk of the view tree returns the first WebView; the !! below fails when
        // the window has none.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (shadowOf(find(activity.window.decorView)!!).getJavascriptInterface("yebaoapp") as JsBridge)
            .invokedNativeFunc(call, arg, null)
        // Idling lets the app's reaction to the call reach compose before the test goes on.
        rule.waitForIdle()
    }

}

/** The user centre's jobs in one run, as a user meets them: login, time, CDKEY, messages, logout. */
class UserCentreTest : UserCentreFixture() {
    @Test
    fun loginCentreTimeCdkeyMessagesAndLogout() {
        val phone = "13700000001"
        // 125 minutes is expected to show as 2 hours 5 minutes, "2时5分", on the centre.
        server.setRemainingMinutes(phone, 125)
        app = launchApp()
        val activity = rule.enterMain(app)
        // The flag is global, so it is reset here for the centre to show the login entry.
        TMMainViewModel.isLogin.value = false   // process-wide: a new process starts logged out
        click("我的")
        click("立即登录>")
        assertEquals("login", route)

        // login: no phone, no code is asked for and the login button does nothing
        click("获取验证码")
        assertTrue(waitFor(5) { ShadowToast.showedToast("请输入手机号码") })
        field(1).performTextInput("123456")
        click("立即登录")
        // No agreement dialog appeared and the route stayed on login, so the button did nothing
        // without a phone.
        assertTrue(!shows("同意并继续") && route == "login")
        // the code is sent once the captcha page is ready and passed
        field(0).performTextInput(phone)
        // The ready call precedes the button, and the success call with its ticket and randstr
        // JSON follows it.
        captchaPage(activity, "verification_ready")
        click("获取验证码")
        captchaPage(activity, "verification_success", """{"ticket":"t-1","randstr":"r-1"}""")
        assertTrue(waitFor { server.lastCode(phone) != null })
        val code = server.lastCode(phone)!!
        // a code other than the one sent is refused by the backend, and the page stays
        field(1).performTextReplacement(if (code == "000000") "111111" else "000000")
        click("立即登录")
        // Login first asks for agreement; continuing sends the request.
        click("同意并继续")
        assertTrue(waitFor(5) { ShadowToast.showedToast("验证码错误") })
        assertEquals("login", route)
        // the code sent logs in: back on the centre, which shows the account's time
        field(1).performTextReplacement(code)
        click("立即登录")
        assertTrue(waitFor { route == "main" && shows("2时5分") })

        // CDKEY: adds its time once, a second use is refused
        click(" 激活码兑换")
        assertEquals("codeExchange", route)
        // The backend's minutes are read beforehand so that the gain can be checked as exactly 30.
        val before = server.remainingMinutes(phone)!!
        field(0).performTextInput("GB-TEST-0030")
        click("立即兑换")
        val done = "兑换成功，获得30分钟加速时长"
        assertTrue(waitFor { shows(done) })
        assertEquals(before + 30, server.remainingMinutes(phone))
        // The confirm button is picked inside the dialog holding the success text, so another node
        // with the same text cannot match.
        rule.onNode(hasText("好的") and hasAnyAncestor(hasAnyDescendant(hasText(done)))).performClick()
        // The same key again, which the backend now refuses without adding time.
        field(0).performTextInput("GB-TEST-0030")
        click("立即兑换")
        assertTrue(waitFor { shows("兑换码已被使用") })
        assertEquals(before + 30, server.remainingMinutes(phone))
        val nav = MainActivity.appNavController!!
        nav.navigateUp()

        // messages: reading one clears its unread state in the list and in the centre's count
        val unread = { TMMainViewModel.unReadData.value?.office_num }
        assertTrue(waitFor { route == "main" && unread() == 3 })
        click("通知")
        assertTrue(waitFor { shows("服务器维护通知") })
        // the message centre's items, whose is_read draws the unread dot
        val list = ViewModelProvider(nav.getBackStackEntry("msgCenter"))[UserCenterViewModel::class.java].sysMsgList
        val isRead = { list.value.first { it.title == "服务器维护通知" }.isRead }
        assertEquals(0, isRead())
        click("服务器维护通知")
        assertEquals("msgDetailPage", route)
        assertTrue(waitFor { isRead() == 1 })
        nav.navigateUp()
        // Two steps back: from the detail page to the list, then to main.
        nav.navigateUp()
        assertTrue(waitFor { route == "main" && unread() == 2 })

        // logout from the settings: the centre is logged out again
        click("设置")
        click("退出登录")
        click("确认")
        // the page logs out in its composition scope, which waits on compose's clock
        assertTrue(waitFor { rule.mainClock.advanceTimeBy(300); route == "main" })
        click("我的")
        assertTrue(waitFor(5) { shows("立即登录>") })
    }
}

/** Account destroy: 设置 → 注销账号, its reading pages, the captcha and the code the backend sent. */
class AccountDestroyTest : UserCentreFixture() {
    @Test
    fun destroyingTheAccountTakesTheCodeTheBackendSent() {
        val phone = "13700000002"
        server.setRemainingMinutes(phone, 60)
        app = launchApp()
        val activity = rule.enterMain(app)
        // the centre's reward boxes turn without end: compose's clock is run by hand from here
        rule.mainClock.autoAdvance = false
        val nav = MainActivity.appNavController!!
        /** Runs the clock until [page] alone shows [text] (page changes and countdowns run on it). */
        fun shows(page: String, text: String) = waitFor {
            rule.mainClock.advanceTimeBy(500)
            nav.visibleEntries.value.singleOrNull()?.destination?.route == page && shows(text)
        }
        // the backend's notice shows once a process, over the pages: it is read and closed
        assertTrue(waitFor { shows("好的") })
        click("好的")
        logIn(phone)
        click("我的")
        // The clock is run until the pager settles on page 2, the centre, before settings is
        // clicked.
        assertTrue(waitFor { rule.mainClock.advanceTimeBy(500); pagerState.currentPage == 2 && !pagerState.isScrollInProgress })
        click("设置")
        assertTrue(shows("setting", "注销账号"))
        click("注销账号")
        // the two reading pages unlock their buttons after countdowns
        assertTrue(shows("accountDestory", "已阅读注销须知，下一步"))
        click("已阅读注销须知，下一步")
        assertTrue(shows("accountDestory", "确认注销"))
        click("确认注销")
        assertTrue(shows("accountDestory", "已阅读并同意《注销协议》"))
        click("已阅读并同意《注销协议》")
        assertTrue(shows("accountDestory", "发送验证码"))
        // the code is sent once the captcha page is ready and passed
        captchaPage(activity, "verification_ready")
        click("发送验证码")
        captchaPage(activity, "verification_success", """{"ticket":"t-2","randstr":"r-2"}""")
        val model = ViewModelProvider(nav.getBackStackEntry("accountDestory"))[LoginViewModel::class.java]
        // logout = true reads the code sent for account destroy, apart from login codes; the
        // model's send state must also report success.
        assertTrue(waitFor { server.lastCode(phone, logout = true) != null && model._sendCodeState.value is SendCodeState.Success })
        val code = server.lastCode(phone, logout = true)!!

        // a code other than the one sent is refused: once the page's check is done, page and account stay
        val checks = model.viewModelScope.coroutineContext[Job]!!
        val before = checks.children.toSet()
        field(0).performTextInput(if (code == "000000") "111111" else "000000")
        click("确认注销")
        // The one child started by the click is the code check; single() fails if none or several
        // started.
        val check = (checks.children.toSet() - before).single()
        assertTrue(waitFor { rule.mainClock.advanceTimeBy(300); check.isCompleted })
        // A non-null time on the backend means the account still exists.
        assertTrue(route == "accountDestory" && server.remainingMinutes(phone) != null)
        // the code sent removes the account, and the page closes
        field(0).performTextReplacement(code)
        click("确认注销")
        assertTrue(waitFor { rule.mainClock.advanceTimeBy(300); route != "accountDestory" })
        // Null minutes mean the backend no longer has the account.
        assertEquals(null, server.remainingMinutes(phone))
    }
}
