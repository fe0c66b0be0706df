/*
 * Loads reward videos through KsAdSDK and either plays them at once or keeps one cached for later.
 * showOrCacheAd records the unit id and start time and starts a load. The load callback keeps the
 * first ad returned, attaches listeners, sets hasLoadedAd and plays the ad only while
 * showLoadingAdData is true. showLoadedAd plays the cached ad or, failing that, starts a new load.
 * When a video starts playing, the cache is cleared and a fresh load begins in the background, so
 * the next request can be served from the cache.
 */
package com.dd.jiasuqi.gameboost.ad.ksad

import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.ad.growmore.getAwardVideoInfo
import com.dd.jiasuqi.gameboost.ad.growmore.startDownTime
import com.dd.jiasuqi.gameboost.ui.showLoadingAdData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInnerAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * ad, config and hasLoadedAd together describe the cached ad and are reset together whenever that
 * ad is consumed or fails. adId is reused by every reload.
 */
class KsRewardAdManager : AdShower() {
    /**
     * Holds the ad from the latest successful load. It is null before any load and after play
     * start or a play error.
     */
    var ad: KsRewardVideoAd? = null
    var config: KsVideoPlayConfig? = null
    /**
     * Holds the unit id from the last showOrCacheAd call. It must parse as a Long, because
     * showLoadedAd and every reload call toLong on it. While it is empty, showLoadedAd does
     * nothing when no ad is cached.
     */
    var adId: String = ""
    /**
     * Millisecond timestamp set only in showOrCacheAd. The reported time is (now - this) / 1000 in
     * whole seconds, so 3500 ms reports 3. Background reloads do not reset it, so later reports
     * measure from the original request.
     */
    var startLoadingTime = 0L
    /**
     * True only between a successful load and either the start of playback or a play error.
     */
    var hasLoadedAd: Boolean = false
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        pair: Pair<Int, Int>?,
    ) {
        this@KsRewardAdManager.adId = adUnitId
        startLoadingTime = System.currentTimeMillis()
        addBuriedPointEvent("AdReward", "ad id : $adUnitId")
        // Gives clearCache a lambda that drops the cached ad, so the next showLoadedAd triggers a
        // new load.
        clearCache = {
            hasLoadedAd = false
            ad = null
        }
        // toLong throws NumberFormatException if the unit id is not numeric.
        showKsRewardAd(adUnitId.toLong())
    }

    override fun showLoadedAd(){
        // Checks both the flag and a non-null ad. If either is missing and an id is known, a new
        // load starts instead, and that ad plays on arrival only if showLoadingAdData is true.
        if (hasLoadedAd && ad != null) {
            ad?.showRewardVideoAd(MainActivity.mainActivity, config)
        }else if(adId.isNotEmpty()){
            showKsRewardAd(adId.toLong())
        }
    }

    /**
     * Requests one reward video for posId and sends the user id as thirdUserId in the reward
     * callback extra data. If getLoadManager returns null, the safe call skips the request and no
     * callback ever runs.
     */
    private fun showKsRewardAd(posId: Long) {
        val extraData: MutableMap<String, String> = HashMap()
        extraData["thirdUserId"] = UserInfo.userId.toString()
        val scene = KsScene.Builder(posId)
            .screenOrientation(1)
            .rewardCallbackExtraData(extraData)
            .build()
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                logD("error  id : $adId :$code , $msg")
                addBuriedPointEvent("AdReward", "视频加载错误 ：${code} ${msg}")
                addBuriedPointEvent(
                    "AD_show", mapOf(
                        "AdResult" to "2",
                        "AdType" to "激励",
                        "error" to msg.toString(),
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
                    ).toString()
                )
                // The failure reaches onLoadFailed only while a loading screen is waiting.
                // Background preloads fail with nothing but the log events.
                if (showLoadingAdData.value) {
                    onLoadFailed("请求频率太高，请稍后再试")
                }
            }

            override fun onRewardVideoAdLoad(ad: MutableList<KsRewardVideoAd>?) {
                // A null or empty list leaves the previous cache state untouched and reports
                // nothing.
                if (ad == null || ad.isEmpty()){
                    return
                }
                // Only the first ad in the list is kept; any others are ignored.
                this@KsRewardAdManager.ad = ad[0]
                // Listeners are attached before any play call, so the start and reward events of
                // the first showing are caught.
                setRewardListener(this@KsRewardAdManager.ad!!)
                config = KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build()
                hasLoadedAd = true
                startReleaseDownTime()
                // Plays immediately only when the user is waiting on the loading screen. Otherwise
                // the ad stays cached for showLoadedAd.
                if (showLoadingAdData.value) {
                    if (this@KsRewardAdManager.ad != null) {
                        this@KsRewardAdManager.ad?.showRewardVideoAd(MainActivity.mainActivity, config)
                    }
                }
            }

            override fun onRewardVideoResult(p0: MutableList<KsRewardVideoAd>?) {

            }

        })
    }

    /**
     * Attaches an inner-ad listener, the main reward listener and a play-again listener. The last
     * two handle start, error, dismiss and reward the same way, so a replayed video is reported
     * and rewarded like the first.
     */
    private fun setRewardListener(rewardVideoAd: KsRewardVideoAd) {
        rewardVideoAd.setInnerAdInteractionListener(object : KsInnerAd.KsInnerAdInteractionListener {
            override fun onAdClicked(ksInnerAd: KsInnerAd?) {
            }

            override fun onAdShow(ksInnerAd: KsInnerAd?) {
            }

        })
        rewardVideoAd.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
            }

            override fun onVideoPlayStart() {
                addBuriedPointEvent(
                    "AD_show", mapOf(
                        "AdResult" to "1",
                        "AdType" to "激励",
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
                    ).toString()
                )
                // Ad_price uses the ecpm reported by this particular ad object.
                addSensorsEventV2(
                    "APPAD_Detail", mapOf(
                        "AdType" to "激励",
                        "Ad_Platform" to "ks",
                        "AdId" to adId.toString(),
                        "Ad_price" to rewardVideoAd.ecpm.toString()
                    )
                )
                // Once playback starts, the cached ad counts as used. The loading state is turned
                // off and the flags are cleared, then a new load for the same adId starts. Because
                // showLoadingAdData is now false, that new ad is cached rather than played.
                startDownTime()
                releaseJob?.cancel()
                showLoadingAdData.value = false
                hasLoadedAd = false
                ad = null
                showKsRewardAd(adId.toLong())
                addBuriedPointEvent("AdReward", "onRewardedAdShow")
            }

            override fun onVideoPlayEnd() {
            }

            // A play error drops the cached ad, so the next showLoadedAd loads again instead of
            // replaying it.
            override fun onVideoPlayError(code: Int, extra: Int) {
                addBuriedPointEvent("AdReward", "视频播放错误 ：${code} ${extra}")
                hasLoadedAd = false
                ad = null
                if (showLoadingAdData.value) {
                    onLoadFailed("请求频率太高，请稍后再试")
                }
                addBuriedPointEvent("AdReward", "onVideoError")
                addBuriedPointEvent(
                    "AD_show", mapOf(
                        "AdResult" to "2",
                        "AdType" to "激励",
                        "error" to code.toString(),
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
                    ).toString()
                )
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
            }

            override fun onPageDismiss() {
                adClose()
            }

            // The reward is granted when the SDK verifies it, not when the video ends;
            // onVideoPlayEnd does nothing.
            override fun onRewardVerify() {
                addBuriedPointEvent("AdReward", "onRewardVerify")
                getAwardVideoInfo()
                refreshHeartBeat()
            }

            override fun onRewardStepVerify(p0: Int, p1: Int) {
            }

            override fun onExtraRewardVerify(p0: Int) {
            }

        })
        // Mirrors the main listener, so a second viewing also consumes the cache, starts a reload
        // and can grant its own reward.
        rewardVideoAd.setRewardPlayAgainInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
            }

            override fun onVideoPlayStart() {
                addBuriedPointEvent(
                    "AD_show", mapOf(
                        "AdResult" to "1",
                        "AdType" to "激励",
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
                    ).toString()
                )
                addSensorsEventV2(
                    "APPAD_Detail", mapOf(
                        "AdType" to "激励",
                        "Ad_Platform" to "ks",
                        "AdId" to adId.toString(),
                        "Ad_price" to rewardVideoAd.ecpm.toString()
                    )
                )
                startDownTime()
                releaseJob?.cancel()
                showLoadingAdData.value = false
                hasLoadedAd = false
                ad = null
                showKsRewardAd(adId.toLong())
                addBuriedPointEvent("AdReward", "onRewardedAdShow")
            }

            override fun onVideoPlayEnd() {
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                hasLoadedAd = false
                ad = null
                if (showLoadingAdData.value) {
                    onLoadFailed("请求频率太高，请稍后再试")
                }
                addBuriedPointEvent("AdReward", "onVideoError")
                addBuriedPointEvent(
                    "AD_show", mapOf(
                        "AdResult" to "2",
                        "AdType" to "激励",
                        "error" to code.toString(),
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
                    ).toString()
                )
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
            }

            override fun onPageDismiss() {
                adClose()
            }

            override fun onRewardVerify() {
                addBuriedPointEvent("AdReward", "onRewardVerify")
                getAwardVideoInfo()
                refreshHeartBeat()
            }

            private val PREFIX = "再看一个"
            override fun onRewardStepVerify(p0: Int, p1: Int) {

            }

            override fun onExtraRewardVerify(p0: Int) {
            }

        })

    }
}
