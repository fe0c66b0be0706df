/*
 * Loads a full-screen interstitial ad through the mediation SDK, shows it as soon as it loads, and
 * logs lifecycle events with addBuriedPointEvent. loadAdWithCallback stores the unit id, then
 * either requests right away when the SDK configuration is ready or registers
 * mSettingConfigCallback to request once it is. loadInteractionAd builds the slot and starts the
 * load. The load callback then attaches interstitialListener and shows the ad on the activity.
 * destroy releases the ad, clears the activity and unregisters the configuration callback.
 */
package com.dd.jiasuqi.gameboost.ad

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent

class AdInterstitialManager(private var mActivity: Activity?) {
    /**
     * Keeps the id passed to loadAdWithCallback so the deferred configuration callback requests
     * the same unit.
     */
    private var mAdUnitId: String? = null
    /**
     * Replaced with a new instance on every loadInteractionAd call; other classes can read it but
     * not assign it.
     */
    var interstitialAd: GMInterstitialFullAd? = null
        private set

    private val mGMInterstitialAdLoadCallback: GMInterstitialFullAdLoadCallback =
        object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                addBuriedPointEvent("AdInterstitial", "onInterstitialFullAdLoad")

                // Both calls go through the top-level mAdInterstitialManager rather than this
                // instance, so nothing is attached or shown while that holder is null. The
                // listener is set before showAd so that show events reach interstitialListener.
                mAdInterstitialManager?.interstitialAd?.setAdInterstitialFullListener(
                    interstitialListener
                )

                mAdInterstitialManager?.interstitialAd?.showAd(mActivity)
            }

            override fun onInterstitialFullCached() {

            }

            // A failed load is only logged, with nothing retried, so no ad appears until
            // loadAdWithCallback is called again.
            override fun onInterstitialFullLoadFail(p0: AdError) {
                addBuriedPointEvent(
                    "AdInterstitial",
                    "onInterstitialFullLoadFail ${p0.message}"
                )
            }
        }

    /**
     * Of these events, only show, show failure and video error are logged; the rest do nothing.
     */
    private val interstitialListener = object : GMInterstitialFullAdListener {
        override fun onInterstitialFullShow() {
            addBuriedPointEvent("AdInterstitial", "onInterstitialFullShow")
        }

        override fun onInterstitialFullShowFail(p0: AdError) {
            addBuriedPointEvent("AdInterstitial", "onInterstitialFullShowFail ${p0.message}")
        }

        override fun onInterstitialFullClick() {

        }

        override fun onInterstitialFullClosed() {

        }

        override fun onAdOpened() {

        }

        override fun onAdLeftApplication() {

        }

        override fun onVideoComplete() {

        }

        override fun onVideoError() {
            addBuriedPointEvent("AdInterstitial", "onVideoError")
        }

        override fun onRewardVerify(p0: RewardItem) {

        }

        override fun onSkippedVideo() {

        }

    }

    /**
     * The SDK runs this once its configuration has loaded, and it reads mAdUnitId as it was stored
     * at that time.
     */
    private val mSettingConfigCallback =
        GMSettingConfigCallback {
            loadInteractionAd(mAdUnitId)
        }

    private fun loadInteractionAd(adUnitId: String?) {
        interstitialAd = GMInterstitialFullAd(mActivity, adUnitId)

        val adSlotInterstitialFull = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil.getGMAdSlotBaiduOption()
                    .build()
            ) //百度
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption().build()
            ) //广点通
            .setImageAdSize(600, 600)
            .setVolume(0.5f)
            .setUserID(UserInfo.userId)
            .setRewardName("time") //奖励的名称
            .setRewardAmount(1)
            .setOrientation(1)
            .setBidNotify(true)
            .build()

        // The non-null assertion holds because interstitialAd is assigned at the start of this
        // method.
        interstitialAd!!.loadAd(adSlotInterstitialFull, mGMInterstitialAdLoadCallback)
    }

    /**
     * When no id is given, the default unit id is used.
     */
    fun loadAdWithCallback(mAdUnitId: String = "945493679") {
        this.mAdUnitId = mAdUnitId
        if (GMMediationAdSdk.configLoadSuccess()) {
            //配置已加载，可以直接请求广告
            loadInteractionAd(mAdUnitId)
            return
        }

        //注册配置加载回调
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
    }

    fun destroy() {
        if (interstitialAd != null) {
            interstitialAd?.destroy()
        }
        mActivity = null
        // Unregistering keeps a configuration that arrives after destroy from starting a load.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }
}
