/*
 * Loads and shows GDT rewarded video ads, caching a loaded video until it is shown. showOrCacheAd
 * records the unit id and start time, installs a clearCache reset, and calls showRewardAd, which
 * builds a RewardVideoAD bound to the user id and starts loading. The listener callbacks then
 * drive the shared state: onVideoCached marks the ad ready and shows it at once if the loading
 * screen is up, onADShow consumes it, and onVideoComplete and onError reset it. showLoadedAd
 * relies on adId, so showOrCacheAd must run first.
 */
package com.dd.jiasuqi.gameboost.ad.gdt

import android.content.Context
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
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通过此类控制广点通激励广告的显示
 */
class GDTRewardAdManager(private val context: Context = MainActivity.mainActivityContext!!,) : AdShower() {
    /**
     * Set at each showOrCacheAd; load time is reported in whole seconds, so 3500 ms elapsed
     * becomes 3 before timerFormat.
     */
    var startLoadingTime: Long = 0
    var ad : RewardVideoAD ?= null
    /**
     * True only from onVideoCached until onADShow, onError or clearCache resets it.
     */
    var hasLoadedAd = false
    /**
     * Empty until showOrCacheAd runs; showLoadedAd reloads only when it is non-empty.
     */
    var adId : String = ""

    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        screenSizePair: Pair<Int, Int>?
    ) {
        this.adId = adUnitId
        startLoadingTime = System.currentTimeMillis()
        addBuriedPointEvent( "AdReward", "ad id : $adUnitId" )
        // Resets both fields so the next showLoadedAd starts a fresh load instead of showing a
        // stale instance.
        clearCache = {
            hasLoadedAd = false
            ad = null
        }
        logD(" showRewardAd(adUnitId)")
        showRewardAd(adUnitId)
    }

    override fun showLoadedAd() {
        logD("showLoadedAdshowLoadedAd")
        // With no cached video and no stored id, nothing happens.
        if (hasLoadedAd && ad != null) {
            ad?.showAD()
            logD("ad?.showAD()ad?.showAD()")
        }else if(adId.isNotEmpty()){
            logD(" showRewardAd(adId) showRewardAd(adId)")
            showRewardAd(adId)
        }
    }


    private fun showRewardAd(id: String) {
        logD("gdt " + "showRewardAd id : "+id)
        val userId = UserInfo.userId
        logD("UserInfo.userId : "+userId)
        // The user id goes into the verification options so the reward can be tied to this user.
        val serverSideVerificationOptions = ServerSideVerificationOptions.Builder()
            .setUserId(userId)
            .build()
        val listener = object :RewardVideoADListener{
            override fun onADLoad() {
                logD("gdt " + "onADLoad id : "+id)
            }

            override fun onVideoCached() {
                hasLoadedAd = true
                logD("gdt " + "onVideoCached id : "+id)
                addBuriedPointEvent( "AdReward", "视频缓存完成" )
                startReleaseDownTime()
                // If the user is already waiting on the loading screen, play immediately;
                // otherwise the video stays cached for showLoadedAd.
                if (showLoadingAdData.value) {
                    ad?.showAD()
                }
            }

            override fun onADShow() {
                logD("onRewardedAdShow")
                // Hides the loading screen and clears hasLoadedAd so the consumed ad is not shown
                // again.
                showLoadingAdData.value = false
                hasLoadedAd = false
                startDownTime()
                releaseJob?.cancel()
                addBuriedPointEvent( "AdReward", "onRewardedAdShow" )
                addBuriedPointEvent("AD_show", mapOf(
                    "AdResult"  to "1", "AdType" to "激励", "Ad_loadingTime" to timerFormat(
                        ((System.currentTimeMillis() - startLoadingTime) / 1000L).toInt()
                    ).toString()).toString())
                // If ad is null here, the price is sent as the text "null".
                addSensorsEventV2("APPAD_Detail", mapOf("AdType" to "激励", "Ad_Platform" to "GDT", "AdId" to adId.toString(), "Ad_price" to (ad?.ecpm).toString()))
            }

            override fun onADExpose() {
                logD("gdt " + "onADExpose id : "+id)
            }

            override fun onReward(p0: Map<String, Any>?) {
                addBuriedPointEvent( "AdReward", "onRewardVerify" )
                // A new MainScope is created on each reward, and award info and heartbeat refresh
                // run only after a 2 second delay.
                val scope = MainScope()
                scope.launch {
                    delay(2000)
                    getAwardVideoInfo()
                    refreshHeartBeat()
                }
            }

            override fun onADClick() {

            }

            override fun onVideoComplete() {
                logD("onVideoComplete")
                // Drops the played instance and starts loading the next one for the same unit.
                ad = null
                showRewardAd(adId)
            }


            override fun onADClose() {
                adClose()
            }


            override fun onError(p0: AdError?) {
                logD("gdt onError ")
                addBuriedPointEvent( "AdReward", "视频加载错误 ： ${p0?.errorMsg}" )
                addBuriedPointEvent("AD_show", mapOf(
                    "AdResult"  to "2", "AdType" to "激励","error"  to "${p0?.errorMsg}", "Ad_loadingTime" to timerFormat(
                        ((System.currentTimeMillis() - startLoadingTime) / 1000L).toInt()
                    ).toString()).toString())

                ad = null
                hasLoadedAd = false
                // The failure message is shown only while the loading screen is visible; otherwise
                // the error is only logged.
                if (showLoadingAdData.value) {
                    onLoadFailed("请求频率太高，请稍后再试")
                }
            }



        }
        // Each call replaces any previous instance; results arrive asynchronously through the
        // listener above.
        ad = RewardVideoAD(context, id, listener)
        ad!!.setServerSideVerificationOptions(serverSideVerificationOptions)
        ad?.loadAD()
        logD("gdt " +"ad : "+(ad == null))
    }
}
