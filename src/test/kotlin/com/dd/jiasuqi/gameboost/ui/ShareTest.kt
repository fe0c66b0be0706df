/*
 * Checks that a share from the web page adds a lottery chance only when the share finishes.
 * JsBridge's pubgShare call opens the share sheet. Clicking a target runs ShareAction with the
 * outcome the test set beforehand. The backend's lotteryChances counts the chances granted to the
 * phone.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.logIn
import com.dd.jiasuqi.gameboost.util.JsBridge
import com.umeng.socialize.ShareAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The share sheet the PUBG page opens through its JsBridge, on the Umeng share stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The page's share button opens the sheet; its QQ空间 button shares to QZone. */
    private fun shareFromThePage() {
        // Called directly as the page's script would, with an empty argument and no callback.
        JsBridge().invokedNativeFunc("pubgShare", "", null)
        rule.waitForIdle()
        val qzone = hasClickAction() and hasText("QQ空间")
        // The sheet appears asynchronously, so the test polls until its target button exists
        // before clicking.
        assertTrue(advanceUntil(5) { rule.onAllNodes(qzone).fetchSemanticsNodes().isNotEmpty() })
        rule.onNode(qzone).performClick()
        rule.waitForIdle()
    }

    @Test
    fun aSuccessfulShareAddsALotteryChanceACancelledOneDoesNot() {
        val phone = "13600000001"
        val server = TestBackend.server
        rule.enterMain()
        logIn(phone)
        // The first share is cancelled, so it must add nothing.
        ShareAction.outcome = ShareAction.Outcome.CANCEL
        shareFromThePage()
        // then a share that ends: its chance reaches the backend after any the cancelled one sent
        ShareAction.outcome = ShareAction.Outcome.RESULT
        shareFromThePage()
        assertTrue(advanceUntil(10) { server.lotteryChances(phone) > 0 })
        // Exactly one: only the finished share counted.
        assertEquals(1, server.lotteryChances(phone))
    }
}
