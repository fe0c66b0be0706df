package com.dd.jiasuqi.gameboost.ui

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AppointmentGameReq
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import kotlinx.coroutines.runBlocking
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.logIn
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.shows
import com.dd.jiasuqi.gameboost.util.JsBridge
import com.dd.jiasuqi.gameboost.util.searchHistoryDao
import com.dd.jiasuqi.gameboost.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// One test a class: each class runs in a JVM of its own (see the README).

/** The game library: its tabs list the backend's games, and a game opens its page. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun libraryListsTheBackendGamesByTabAndAGameOpensItsDetails() {
        rule.enterMain()
        rule.onNodeWithText("游戏库").performClick()
        assertTrue(advanceUntil(10) { rule.shows("王者荣耀") })
        rule.onNodeWithText("外服").performClick()
        assertTrue(advanceUntil(10) { rule.shows("PUBG MOBILE") })
        rule.onNodeWithText("预约").performClick()
        assertTrue(advanceUntil(10) { rule.shows("金铲铲之战") })
        rule.onNodeWithText("热门").performClick()
        assertTrue(advanceUntil(10) { rule.shows("原神") })
        rule.onAllNodesWithText("原神")[0].performClick()
        assertTrue(advanceUntil(10) { route == "gameDetails/{id}" })
        assertEquals(3, MainActivity.appNavController!!.currentBackStackEntry!!.arguments!!.getInt("id"))
    }
}

/** Search (Room history): a blank search is no search; a part of a name finds the game and is kept. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aBlankSearchStoresNothingAndAPartOfTheNameFindsTheGameAndIsKept() {
        rule.enterMain()
        val nav = MainActivity.appNavController!!
        nav.navigate("search")
        rule.waitForIdle()
        // the page's own model, as its composables get it
        val model = ViewModelProvider(nav.getBackStackEntry("search"))[SearchViewModel::class.java]
        val before = searchHistoryDao()!!.getAll()!!.size

        // spaces are no search: nothing is asked for or stored, and the page keeps history and hot games
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        // the page searches once typing has paused for 800 ms (compose's own clock)
        rule.mainClock.advanceTimeBy(1000)
        assertEquals("", model.searchStrChannel.value)
        assertTrue(rule.shows("热门搜索"))
        assertEquals(before, searchHistoryDao()!!.getAll()!!.size)

        rule.onNode(hasSetTextAction()).performTextReplacement("原")
        rule.mainClock.advanceTimeBy(1000)
        assertTrue(advanceUntil(10) { model.searchResult.value.any { it.game_name == "原神" } })
        assertTrue(rule.shows("原神"))
        assertTrue(advanceUntil(5) { searchHistoryDao()!!.getAll()!!.any { it?.gameText == "原" } })
    }
}

/** Booking a game that is not out yet. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun bookingAGameMarksItBooked() = runBlocking {
        TestBackend.server
        val phone = "13800000010"
        val repository = UserRepository()
        repository.sendCode(phone)
        val login = (repository.login(phone, TestBackend.server.lastCode(phone)!!) as TMResult.Success).data!!
        UserInfo.token = login.token!!
        UserInfo.isLogin = true
        rule.enterMain()
        rule.onNodeWithText("游戏库").performClick()
        rule.onNodeWithText("预约").performClick()
        assertTrue(advanceUntil(10) { rule.shows("金铲铲之战") && rule.onAllNodesWithText("预约").fetchSemanticsNodes().size > 1 })
        // the tab's own title is the first "预约"; the game's button comes after it
        rule.onAllNodesWithText("预约")[1].performClick()
        assertTrue(advanceUntil(10) { rule.shows("已预约") })
        val booked = repository.getAppointmentList(AppointmentGameReq(page = 1)) as TMResult.Success
        assertEquals(listOf(4), booked.data!!.filter { it.is_appointment }.map { it.game_id })
    }
}

/** A game's web tool opens one page, its own link, with the signed-in user's id and token. */
@RunWith(RobolectricTestRunner::class)
class GameToolTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aWebToolOpensItsPageWithTheUsersIdAndToken() {
        rule.enterMain()
        logIn("13700000021")
        MainActivity.appNavController!!.navigate("gameDetails/5")
        assertTrue(advanceUntil(10) { rule.shows("攻略") })
        rule.onNodeWithText("攻略").performClick()
        assertTrue(advanceUntil(10) { rule.waitForIdle(); mWebView != null })
        // the tool has a link of its own and a work url: its own link opens
        val page = Uri.parse(shadowOf(mWebView).lastLoadedUrl)
        assertEquals("/guide/5", page.path)
        assertEquals(UserInfo.userId, page.getQueryParameter("userId"))
        assertEquals(UserInfo.token, page.getQueryParameter("mobile_token"))
        // the app's bridge answers the tool's own site, not a site one of its links leads to
        val web = shadowOf(mWebView)
        val bridge = web.getJavascriptInterface("yebaoapp") as JsBridge
        web.performSuccessfulPageLoadClientCallbacks()
        for ((url, answers) in listOf(page to true, Uri.parse("https://elsewhere.example/") to false, page to true)) {
            web.webViewClient.shouldOverrideUrlLoading(mWebView!!, url.toString())
            shadowOf(Looper.getMainLooper()).idle()
            bsShow.value = false
            bridge.invokedNativeFunc("pubgShare", "", null)
            assertEquals(answers, bsShow.value)
        }
    }
}
