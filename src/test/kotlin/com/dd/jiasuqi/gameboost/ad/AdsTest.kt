package com.dd.jiasuqi.gameboost.ad

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.TestBackend
import com.dd.jiasuqi.gameboost.acc.AccelerationFixture
import com.dd.jiasuqi.gameboost.advanceUntil
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.ad.growmore.AdRewardManager
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.runUntil
import com.dd.jiasuqi.gameboost.shows
import com.dd.jiasuqi.gameboost.enterMain
import com.dd.jiasuqi.gameboost.launchApp
import com.dd.jiasuqi.gameboost.route
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.qq.e.ads.banner2.UnifiedBannerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ads.AdStandIn

private fun placeholder(activity: MainActivity): View? = activity.window.decorView.findViewWithTag(AdStandIn.PLACEHOLDER_TAG)

private fun adShown(activity: MainActivity) = placeholder(activity) != null

/**
 * The splash ad on the launch page. One test a class: each class runs in a JVM of its own (see the
 * README).
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theSplashAdShowsThenMainOpensAlsoAfterAFailedLoad() {
        AdStandIn.failNextLoad = true
        AdStandIn.watchMillis = 3000
        val activity = launchApp().get()
        rule.mainClock.autoAdvance = false
        if (rule.shows("同意")) rule.onNodeWithText("同意").performClick()
        // the ad ids come from the backend's ad/get; the splash ad shows on the launch page
        assertTrue(rule.runUntil(10) { adShown(activity) })
        assertEquals("launch", route)
        // once it has been watched the app goes on
        assertTrue(rule.runUntil(10) { route == "main" })
        assertFalse(adShown(activity))
    }
}

/** The user centre's reward-video box. */
@RunWith(RobolectricTestRunner::class)
class RewardVideoTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun watchingTheBoxVideoCountsOnceAndAddsTheReachedAwardToTheTime() {
        val phone = "13900000009"
        val server = TestBackend.server
        server.setRemainingMinutes(phone, 10)
        AdStandIn.watchMillis = 1000
        val activity = rule.enterMain()
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("我的").performClick()
        assertTrue(rule.runUntil(10) { videoAwardData.value != null && rule.shows("立即观看") })
        // signs in on this page through the app's own login (the captcha step before the code is left out)
        val signedOutAd = AdShowManager.adCacheList[adData9!!.id]
        runBlocking { UserRepository().sendCode(phone) }
        LoginViewModel().apply {
            inputPhone.value = phone
            inputCode.value = server.lastCode(phone)!!
            login(MainActivity.appNavController!!)
        }
        // the sign-in ends by caching a reward ad requested for the signed-in user in place of the
        // signed-out one; a tap before that would play the signed-out ad, which credits no one
        assertTrue(rule.runUntil(10) {
            UserInfo.isLogin && (AdShowManager.adCacheList[adData9!!.id] as? AdRewardManager)
                ?.takeIf { it !== signedOutAd }?.hasLoadedAd == true
        })
        val before = videoAwardData.value!!

        // the box's button plays the reward video; the watch is counted once
        rule.onNodeWithText("立即观看").performClick()
        assertTrue(rule.runUntil(10) { adShown(activity) })
        // every shown ad is closed only after its watch reached the backend: then the count is final
        assertTrue(rule.runUntil(10) { !adShown(activity) && videoAwardData.value!!.user_watch_cnt > before.user_watch_cnt })
        val after = (runBlocking { UserRepository().getAwardVideoInfo() } as TMResult.Success).data!!
        assertEquals(before.user_watch_cnt + 1, after.user_watch_cnt)
        // the one tier the watch reached adds its award to the user's time
        val watched = before.videos_award.filter { it.is_watch }.map { it.id }
        val reached = after.videos_award.filter { it.is_watch && it.id !in watched }
        assertEquals(1, reached.size)
        assertEquals(10 + reached[0].award, server.remainingMinutes(phone))
    }
}

/** The accelerate page's banner slot (6) is GDT first, a Pangle banner after it. */
class GdtBannerTest : AccelerationFixture() {
    @Test
    fun theGdtBannerShowsInItsSlotAndAFailedLoadFallsBackToTheNextSource() {
        val activity = openGame("13900000011", 2, "com.tencent.tmgp.pubgmhd")
        accelerate(activity)
        assertTrue(advanceUntil(10) { placeholder(activity)?.parent is UnifiedBannerView })
        // the page again, its GDT load failing: the slot's next source shows its banner instead
        val nav = MainActivity.appNavController!!
        nav.navigateUp()
        AdStandIn.failNextLoad = true
        nav.navigate("accelerate")
        assertTrue(advanceUntil(10) { rule.waitForIdle(); adData6!!.source[1].isChoose && placeholder(activity).let { it != null && it.parent !is UnifiedBannerView } })
    }
}
