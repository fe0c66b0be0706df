/*
 * Loads and shows a rewarded video through the mediation SDK, then reports a verified reward.
 * loadAdWithCallback saves the unit id and orientation, then loads at once if the SDK config is
 * ready; otherwise it registers mSettingConfigCallback, which loads later with the saved values.
 * Once the video is cached, showRewardAd attaches mGMRewardedAdListener and plays the ad on
 * MainActivity.mainActivity. A verified reward triggers getAwardVideoInfo and refreshHeartBeat.
 * destroy releases the ad, drops the activity and unregisters the config callback.
 */
package com.dd.jiasuqi.gameboost.ad

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.refreshHeartBeat

class AdRewardManager(private var mActivity: Activity?) {
    /**
     * Only loadAd assigns this, and each call replaces it with a new object.
     */
    var gMRewardAd: GMRewardAd? = null
        private set

    /**
     * Saved so the deferred config callback can load with the same arguments the caller passed.
     */
    private var mAdUnitId: String? = null

    private var mOrientation = 0

    private fun loadAd(adUnitId: String?, orientation: Int) {

        // Built on mActivity, which is null after destroy.
        gMRewardAd = GMRewardAd(mActivity, adUnitId)
        // Per-network custom data; built here but not attached to the slot
        val map: MutableMap<String, String?> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        map["sigmob"] = "sigmob custom data"
        map["mintegral"] = "mintegral custom data"
        map["baidu"] = "baidu custom data"
        map["gromoreExtra"] = "gromore serverside verify extra data"
        val mRewardAdSlot: GMAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setRewardName("加速") //Reward name
            .setRewardAmount(1) //Reward quantity
            .setUserID(UserInfo.userId) //User ID
            .setUseSurfaceView(false) //Play the video on a TextureView
            .setOrientation(orientation) //Orientation of the rewarded video
            .setBidNotify(true)
            .build()

        // Loading reports twice: onRewardVideoAdLoad when ad data arrives and onRewardVideoCached
        // when the video is ready. Only the second one starts playback.
        gMRewardAd!!.loadAd(mRewardAdSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                addBuriedPointEvent("AdReward", "onRewardVideoAdLoad")
            }

            override fun onRewardVideoCached() {
                addBuriedPointEvent("AdReward", "onRewardVideoAdLoad")
                showRewardAd()
            }

            // Nothing retries, so a failed load ends the flow after the toast.
            override fun onRewardVideoLoadFail(adError: AdError) {
                logD("onRewardVideoLoadFail : ${adError.message}" )
                addBuriedPointEvent("AdReward", "onRewardVideoLoadFail  :${adError.message}")
                "视频加载失败！".toast()
            }
        })
    }

    private fun showRewardAd() {
        // Works through the shared adRewardManager, not this instance. If that global is null,
        // nothing shows and no toast appears.
        adRewardManager?.let { manager ->
            if (manager.gMRewardAd?.isReady == true) {
                manager.gMRewardAd?.setRewardAdListener(mGMRewardedAdListener)
                manager.gMRewardAd?.showRewardAd(MainActivity.mainActivity)
            } else {
                "视频加载失败！".toast()
            }
        }
    }

    /**
     * Only show, video error, show failure and reward verification act. Click, close, completion
     * and skip do nothing.
     */
    private val mGMRewardedAdListener = object : GMRewardedAdListener {
        override fun onRewardedAdShow() {
            addBuriedPointEvent("AdReward", "onRewardedAdShow")
        }

        override fun onRewardClick() {
        }

        override fun onRewardedAdClosed() {
        }

        override fun onVideoComplete() {
        }

        override fun onVideoError() {
            "视频错误".toast()
            addBuriedPointEvent("AdReward", "onVideoError")
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            addBuriedPointEvent("AdReward", "onRewardVerify")
            // The verify flag is only logged, so getAwardVideoInfo runs whether it is true or
            // false.
            val rewardVerify = rewardItem.rewardVerify()
            logD("isVerify $rewardVerify")
            getAwardVideoInfo()

            refreshHeartBeat()
        }

        override fun onRewardedAdShowFail(error: AdError) {
            "视频加载失败！".toast()
            addBuriedPointEvent("AdReward", "onRewardedAdShowFail : ${error.message}")
        }

        override fun onSkippedVideo() {
        }
    }

    /**
     * Releases the loaded ad and unregisters the config callback
     */
    fun destroy() {
        gMRewardAd?.destroy()
        mActivity = null
        // Unregistering stops a pending config callback from loading an ad after destroy.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    //Loads the ad once the SDK configuration is ready.
    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        // Reads the fields, not parameters, because it fires after loadAdWithCallback has
        // returned.
        loadAd(mAdUnitId, mOrientation)
    }

    //Loads the ad right away if the SDK configuration is ready, otherwise waits for it.
    fun loadAdWithCallback(
        adUnitId: String = adData9?.ad_id ?: "102278693",
        mOrientation: Int = 1,
        useRewardLoad: Boolean = false
    ) {
        // Stored before the branch so a deferred load uses these values. A second call made before
        // the config is ready overwrites them, and the single callback loads only the latest pair.
        this.mOrientation = mOrientation
        mAdUnitId = adUnitId
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitId, mOrientation)
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    companion object {
        private const val TAG = "reward"
    }
}
