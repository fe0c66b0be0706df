package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AppointmentGameReq
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import kotlinx.coroutines.runBlocking
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.util.searchHistoryDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Opens search once the local game list has loaded (its spinner keeps compose busy). */
    private fun openSearch() {
        advanceUntil(15) { !showLoadingLocalAppDialog.value }
        MainActivity.appNavController!!.navigate("search")
        rule.waitForIdle()
    }

    @Test
    fun libraryListsTheBackendGamesByTab() {
        rule.enterMain()
        rule.onNodeWithText("游戏库").performClick()
        assertTrue(advanceUntil(10) { shows("王者荣耀") })
        rule.onNodeWithText("外服").performClick()
        assertTrue(advanceUntil(10) { shows("PUBG MOBILE") })
        rule.onNodeWithText("预约").performClick()
        assertTrue(advanceUntil(10) { shows("金铲铲之战") })
    }

    @Test
    fun searchFindsByPartOfTheNameAndKeepsIt() {
        rule.enterMain()
        openSearch()
        rule.onNode(hasSetTextAction()).performTextInput("原")
        // the page searches once typing has paused for 800 ms (compose's own clock)
        rule.mainClock.advanceTimeBy(1000)
        assertTrue(advanceUntil(10) { shows("原神") })
        assertTrue(advanceUntil(5) { searchHistoryDao()!!.getAll()!!.any { it?.gameText == "原" } })
    }

    @Test
    fun blankSearchKeepsHistoryAndHotList() {
        rule.enterMain()
        openSearch()
        val before = searchHistoryDao()!!.getAll()!!.size
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.mainClock.advanceTimeBy(1000)
        advanceUntil(3) { false }
        // spaces are no search: the page stays on history and hot games, and nothing is stored
        assertTrue(advanceUntil(5) { shows("热门搜索") })
        assertEquals(before, searchHistoryDao()!!.getAll()!!.size)
    }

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
        assertTrue(advanceUntil(10) { shows("金铲铲之战") && rule.onAllNodesWithText("预约").fetchSemanticsNodes().size > 1 })
        // the tab's own title is the first "预约"; the game's button comes after it
        rule.onAllNodesWithText("预约")[1].performClick()
        assertTrue(advanceUntil(10) { shows("已预约") })
        val booked = repository.getAppointmentList(AppointmentGameReq(page = 1)) as TMResult.Success
        assertEquals(listOf(4), booked.data!!.filter { it.is_appointment }.map { it.game_id })
    }

    @Test
    fun aGameOpensItsDetails() {
        rule.enterMain()
        rule.onNodeWithText("游戏库").performClick()
        assertTrue(advanceUntil(10) { shows("原神") })
        rule.onAllNodesWithText("原神")[0].performClick()
        assertTrue(advanceUntil(10) { route == "gameDetails/{id}" })
        assertEquals(3, MainActivity.appNavController!!.currentBackStackEntry!!.arguments!!.getInt("id"))
    }
}
