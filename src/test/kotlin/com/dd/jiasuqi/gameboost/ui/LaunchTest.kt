/*
 * First start: launchApp lands on the launch route with the privacy dialog. Agreeing closes the
 * dialog, clears UserInfo.isFirstOpen and moves the app on to the main route, where the
 * game-library tab shows.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dd.jiasuqi.gameboost.runUntil
import com.dd.jiasuqi.gameboost.launchApp
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.user.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun privacyConsentOnFirstOpenThenMain() {
        launchApp()
        assertEquals("launch", route)
        rule.onNodeWithText("同意").assertIsDisplayed().performClick()
        rule.waitForIdle()
        // After idling, the dialog's button has left composition.
        rule.onNodeWithText("同意").assertDoesNotExist()
        // the answer is kept: the next start opens without the dialog
        assertFalse(UserInfo.isFirstOpen)
        // runUntil runs with its default limit; the assert below fails if the route never changed.
        rule.runUntil { route == "main" }
        assertEquals("main", route)
        rule.onNodeWithText("游戏库").assertIsDisplayed()
    }
}
