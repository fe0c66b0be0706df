/*
 * Loads and plays rewarded video ads through the TTAdSdk mediation API, then refreshes reward-box
 * state that the UI reads. showOrCacheAd records the unit id and start time, installs clearCache
 * and starts a load. The cache callback stores the ad and plays it at once if showLoadingAdData is
 * true; otherwise showLoadedAd plays it later or starts a new load. When an ad shows, the stored
 * ad is dropped and a new load begins, so the next ad is fetched ahead of time. A valid reward
 * calls getAwardVideoInfo, which updates videoAwardData and lastWatchVideoCount and may open the
 * tips dialog through checkNeedTipsDialog.
 */
package com.dd.jiasuqi.gameboost.ad.growmore

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.ui.currentGetReward
import com.dd.jiasuqi.gameboost.ui.nextReward
import com.dd.jiasuqi.gameboost.ui.showLoadingAdData
import com.dd.jiasuqi.gameboost.ui.videoTipsDialogShowState
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps at most one cached rewarded ad per instance, for the unit id given in the last
 * showOrCacheAd call.
 */
class AdRewardManager(private var mActivity: Activity) : AdShower() {
    /**
     * Set together with hasLoadedAd in onRewardVideoCached. Both are cleared together on show,
     * skip, video error and by clearCache. showLoadedAd plays only when both are set.
     */
    var ad: TTRewardVideoAd? = null
    var hasLoadedAd: Boolean = false
    /**
     * Set only in showOrCacheAd, so the reloads started in onAdShow still measure from that call.
     * Example: 2500 ms elapsed gives 2 after integer division, and that is passed to timerFormat.
     */
    var startLoadingTime = 0L

    /**
     * Stays empty until showOrCacheAd runs; while it is empty, showLoadedAd does nothing when no
     * ad is cached.
     */
    var adId: String = ""
    override fun showOrCacheAd(layout: FrameLayout?, adUnitId: String, pair: Pair<Int, Int>?) {
        this.adId = adUnitId
        startLoadingTime = System.currentTimeMillis()
        // Used through the AdShower field; it resets both cache fields so the next showLoadedAd
        // starts a load instead of playing.
        clearCache = {
            hasLoadedAd = false
            ad = null
        }
        loadRewardAd(mActivity, adUnitId)
        addBuriedPointEvent("AdReward_show", "ad id : " + adUnitId)
        logD("AdReward_show : $adUnitId")
    }

    override fun showLoadedAd() {
        logD("hasLoadedAd : $hasLoadedAd")
        logD("ad : $ad")
        // Plays the cached ad if one is ready; otherwise it only starts a load, and playback then
        // depends on showLoadingAdData when the cache callback fires.
        if (hasLoadedAd && ad != null) {
            showRewardAD(mActivity, ad)
        } else if (adId.isNotEmpty()) {
            loadRewardAd(mActivity, adId)
        }
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardAd(activity: Activity, codeId: String) {
        // A new TTAdNative is created for each load from the given activity.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = buildRewardAdslot(codeId)
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                logD("onError :id : $codeId $code $message")
                addBuriedPointEvent("AdReward", "onRewardVideoLoadFail $message")
                addBuriedPointEvent(
                    "AD_show",
                    mapOf(
                        "AdResult" to "2",
                        "AdType" to "激励",
                        "error" to message.toString(),
                        "Ad_loadingTime" to timerFormat(
                            ((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()
                        ).toString()
                    ).toString()
                )
                // The failure is reported to the caller only while the loading state is shown.
                // hasLoadedAd stays false, so the next showLoadedAd retries the load.
                if (showLoadingAdData.value) {
                    onLoadFailed.invoke("请求频率太高，请稍后再试")
                }
            }

            // This overload is left empty; the overload that receives the ad does the caching.
            override fun onRewardVideoCached() {
            }


            //视频广告加载后，视频资源缓存到本地的回调，在这个回调后，表示广告可以播放
            override fun onRewardVideoCached(tTRewardVideoAd: TTRewardVideoAd?) {
                logD("onRewardVideoCached")
                this@AdRewardManager.ad = tTRewardVideoAd
                hasLoadedAd = true
                addBuriedPointEvent("AdReward", "onRewardVideoCached")


                // Called on every successful cache, before any automatic play.
                startReleaseDownTime()
                // 自动展示广告
                if (showLoadingAdData.value) {
                    showRewardAD(mActivity, this@AdRewardManager.ad)
                }
            }

            override fun onRewardVideoAdLoad(tTRewardVideoAd: TTRewardVideoAd?) {

            }
        })
    }

    /**
     * 展示请求得到的广告
     */
    private fun showRewardAD(activity: Activity?, ad: TTRewardVideoAd?) {
        // activity为空时直接返回
        if (activity == null) return
        // If the ad is null or its mediation manager is not ready, nothing is shown and no reload
        // is started here.
        if (ad != null && ad.mediationManager.isReady) {
            // The listener is attached before showRewardVideoAd below so that the show, reward and
            // close callbacks reach this object.
            ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    val mediationManager = ad.mediationManager
                    if (mediationManager != null) {
                        if (mediationManager.showEcpm != null) {
                            mediationManager.showEcpm.ecpm // ecpm info
                            mediationManager.showEcpm.sdkName // mediation sdk name
                            mediationManager.showEcpm.slotId // mediation slot id
                        }
                    }
                    logD("onRewardedAdShow")
                    // Starts the rewatch countdown, cancels releaseJob, hides the loading state,
                    // then drops the shown ad and starts loading the next one with the same adId.
                    startDownTime()
                    releaseJob?.cancel()
                    showLoadingAdData.value = false
                    hasLoadedAd = false
                    this@AdRewardManager.ad = null
                    loadRewardAd(mActivity,adId)
                    addBuriedPointEvent("AdReward", "onRewardedAdShow")
                    // AdResult "1" marks a shown ad; the error paths send "2".
                    addBuriedPointEvent(
                        "AD_show",
                        mapOf(
                            "AdResult" to "1",
                            "AdType" to "激励",
                            "Ad_loadingTime" to timerFormat(
                                ((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()
                            ).toString()
                        ).toString()
                    )
                    addSensorsEventV2(
                        "APPAD_Detail",
                        mapOf(
                            "AdType" to "激励",
                            "Ad_Platform" to "csj",
                            "AdId" to adId.toString(),
                            "Ad_price" to mediationManager?.showEcpm?.ecpm.toString(),
                        )
                    )
                }

                override fun onAdVideoBarClick() {

                }

                override fun onAdClose() {
                    logD("onAdClose")
                    // Closing only forwards to adClose; the reward is handled in onRewardArrived.
                    adClose.invoke()
                }

                override fun onRewardVerify(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    rewardName: String?,
                    rewardAmount: Int,
                    errorMsg: String?
                ) {
                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    // The server-side verification fields are only read and logged; whether a
                    // reward is granted depends only on isRewardValid below.
                    if (extraInfo!!.getBoolean("isGroMoreServerSideVerify")) {
                        // reason 开发者服务器回传的reason，开发者不传时为空
                        val reason = extraInfo.getInt("reason")
                        Log.d("Demo", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空")
                        val errorCode = extraInfo.get("errorCode") as Int?
                        if (errorCode != null) {
                            val errorMsg = extraInfo.get("errorMsg") as String?
                            Log.d("Demo", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg)
                        }
                    }
                    addBuriedPointEvent("AdReward", "onRewardVerify")
                    // An invalid reward returns before the box info and heartbeat are refreshed.
                    if (!isRewardValid) {
                        logD("onRewardArrived : reward not valid")
                        return
                    }
                    // Fetches the box state again so that the watch count and the dialog reflect
                    // this view.
                    getAwardVideoInfo()
                    refreshHeartBeat()
                }

                override fun onSkippedVideo() {
                    // A skip clears the cache without reloading. If the load started in onAdShow
                    // has already cached an ad, that ad is dropped here and showLoadedAd will load
                    // again.
                    this@AdRewardManager.hasLoadedAd = false
                    this@AdRewardManager.ad = null
                }

                override fun onVideoComplete() {
                    logD("onVideoComplete")
                }

                // Same cache reset as a skip, plus a failure report to the caller while loading is
                // shown and an AdResult "2" event.
                override fun onVideoError() {
                    logD("onVideoError")
                    hasLoadedAd = false
                    this@AdRewardManager.ad = null
                    if (showLoadingAdData.value) {
                        onLoadFailed.invoke("请求频率太高，请稍后再试")
                    }
                    addBuriedPointEvent("AdReward", "onVideoError")
                    addBuriedPointEvent(
                        "AD_show",
                        mapOf(
                            "AdResult" to "2",
                            "AdType" to "激励",
                            "error" to "error",
                            "Ad_loadingTime" to timerFormat(
                                ((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()
                            ).toString()
                        ).toString()
                    )
                }

            })
            //展示广告
            ad.showRewardVideoAd(activity)

        }
    }


    private fun buildRewardAdslot(codeId: String): AdSlot {
        // Portrait orientation (1), muted playback, a reward of 1 named "加速", and the current user
        // id attached as the gromoreExtra extra object.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot
                    .Builder()
                    .setMuted(true)
                    .setRewardName("加速")
                    .setRewardAmount(1)
                    .setExtraObject(
                        "gromoreExtra",
                        UserInfo.userId
                    )
                    .build()
            )
            .build()
        return adSlot
    }
}


@SuppressLint("StaticFieldLeak")
val releaseDownTime = 59 * 60
/**
 * Latest box response; null until the first successful getAwardVideoInfo.
 */
val videoAwardData = MutableStateFlow<AwardVideoInfoResp?>(null)
/**
 * -1 means no count is known yet, so any count of 0 or more from the server is higher and gets
 * adopted.
 */
val lastWatchVideoCount = mutableStateOf(-1)
val watchBtnText = mutableStateOf("立即观看")
/**
 * Only read here, in getAwardVideoInfo, to decide whether a higher count may open the tips dialog.
 */
var hasWatchAd = false

/**
 * Counts from 30 down to 0 with one-second delays, about 31 seconds in all: "30s后再观看" through
 * "1s后再观看", then "立即观看". Each call launches its own MainScope, so overlapping calls all write to
 * watchBtnText.
 */
fun startDownTime(){
    val job = MainScope().launch {
        for (i in 30 downTo 0) {
            if (i > 0) {
                watchBtnText.value = "${i}s后再观看"
            } else {
                watchBtnText.value = "立即观看"
            }
            delay(1000)
        }
    }

    job.invokeOnCompletion {
        job.cancel()
    }

}

/**
 * 获取宝箱信息
 */
fun getAwardVideoInfo(){
    // Runs on a new MainScope each call. Exceptions are caught and ignored, and an Error result
    // changes no state.
    MainScope().launch {
        try {
            UserRepository().getAwardVideoInfo().let {
                when (it) {
                    is TMResult.Success<*> -> {
                        // Data of any other type ends the coroutine with no state change.
                        val data = (it.data as? AwardVideoInfoResp) ?: return@launch
                        logD("getAwardVideoInfo : $data")
                        logD("lastWatchVideoCount : ${lastWatchVideoCount.value}")
                        videoAwardData.value = data
                        // Example: last -1 and server count 3 gives last 3, and the dialog is
                        // checked if hasWatchAd is set. Last 5 and server 3 resets last to 3 with
                        // no dialog. A null server count compares as 0, so last -1 is set to the
                        // -1 fallback.
                        if(lastWatchVideoCount.value < (videoAwardData.value?.user_watch_cnt?:0)){
                            lastWatchVideoCount.value = (videoAwardData.value?.user_watch_cnt?:-1)
                            if(hasWatchAd){
                                checkNeedTipsDialog()
                            }
                        }else{
                            if(lastWatchVideoCount.value > (videoAwardData.value?.user_watch_cnt?:0)){
                                lastWatchVideoCount.value = (videoAwardData.value?.user_watch_cnt?:-1)
                            }
                        }
                    }
                    is TMResult.Error -> {
                        it.exception.message
                    }
                }
            }

        }catch (e:Exception){
        }
    }

}

/**
 * 是否要提示宝箱开启成功
 */
fun checkNeedTipsDialog(){
    val data = videoAwardData.value?:return
    // The first unwatched entry, or null when every entry is watched or the list is empty.
    nextReward.value = data.videos_award.find {
        !it.is_watch
    }
    // The dialog shows only when the count equals the first entry's video_cnt; an empty list
    // shows none.
    val first = data.videos_award.firstOrNull() ?: return
    if(lastWatchVideoCount.value == first.video_cnt){
        currentGetReward.value = first
        videoTipsDialogShowState.value = true
    }
}
