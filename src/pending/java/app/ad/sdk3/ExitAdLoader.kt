/*
 * Loads and shows a rewarded video through the WindMill SDK for a single ad unit. requestAd must
 * run first: it stores the unit id, registers a reset action and starts the first load. Later
 * showOrLoad either shows the cached ad or starts a new load. The listener built in loadAd updates
 * the shared hasLoaded and rewardAd fields. A successful load marks the ad ready and may show it
 * right away when flagState is true. Play start clears the ready state and preloads the next ad.
 * Close and play error drop the current ad. Each load resets loadStartTime so callbacks can report
 * elapsed seconds.
 */
package app.ad.sdk3

import android.app.Activity
import android.widget.FrameLayout
import app.ad.AdLoader
import app.user.AppSettings
import app.util.formatHms
import app.util.logDebug
import app.util.reportAdEvent
import app.util.reportAdInfo
import app.util.toJson3
import app.util.trackEvent
import com.tm.jiasuqi.gameboost.ui.flagState
import com.tm.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import com.windmill.sdk.WindMillError
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitAdLoader(mActivity: Activity): AdLoader() {

    /**
     * Stays empty until requestAd sets it. While it is empty and no ad is cached, showOrLoad does
     * nothing.
     */
    var adUnitId = ""
    var activity = mActivity
    /**
     * A cached ad counts as ready only when this is true and rewardAd is non-null, and showOrLoad
     * checks both.
     */
    var hasLoaded = false
    var rewardAd: WMRewardAd? = null
    var loadStartTime = 0L
    /**
     * Nothing happens unless there is an activity and the SDK reports isReady. The scene map is
     * passed along with the show call.
     */
    private fun showAd(activity: Activity?,ad: WMRewardAd?) {
        if (activity == null) {
            return
        }
        if (ad != null) {
            if (ad?.isReady == true) {
                val sceneMap = mapOf<String, String>("scene_desc" to "时长")
                ad?.show(activity, sceneMap)
            }
        }
    }
    override fun showOrLoad() {
        "hasLoadedAd : ${hasLoaded}".logDebug()
        "ad : ${rewardAd}".logDebug()
        if (hasLoaded && rewardAd != null) {
            showAd(activity,rewardAd)
        } else {
            if (adUnitId.isNotEmpty()) {
                loadAd(activity,adUnitId)
            }
        }

    }
    /**
     * Every call replaces rewardAd with a new WMRewardAd that has its own listener. Callbacks from
     * an earlier instance still write the same shared fields.
     */
    fun loadAd(activity: Activity, adUnitId: String) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["user_id"] = AppSettings.userId2.toString()
        val request = WMRewardAdRequest(this.adUnitId, AppSettings.userId2, parameterMap)

        rewardAd = WMRewardAd(activity, request).apply {
            setRewardedAdListener(object : WMRewardAdListener {

                //广告预缓存成功
                override fun onVideoAdLoadSuccess(placementId: String?) {
                    "onRewardVideoCached".logDebug()
                    // hasLoaded is set before the optional immediate show, so a showOrLoad call
                    // made during that time takes the show path instead of starting another load.
                    hasLoaded = true
                    reportAdEvent("AdReward", "onRewardVideoCached")
                    onAdLoaded()
                    if (flagState.value) {
                        showAd(this@ExitAdLoader.activity,rewardAd)

                    }
                }
                /**
                 * 广告加载失败
                 *
                 * @param error 错误码
                 * @param placementId 广告位id
                 */
                override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
                    // Ad_loadingTime is elapsed milliseconds divided by 1000 and truncated. For
                    // example, 2500 ms gives 2 seconds, which formatHms then formats.
                    reportAdEvent("AD_show",
                        mapOf(
                            "id" to this@ExitAdLoader.adUnitId,
                            "AdResult" to "2",
                            "AdType" to "激励视频",
                            "error" to placementId.toString(),
                            "Ad_loadingTime" to ((System.currentTimeMillis()-loadStartTime)/1000).toInt().formatHms()
                        ).toJson3()
                    )
                    if (flagState.value) {
                        // A user-facing message is sent only while flagState is true.
                        messageCallback()("请求频率太高，请稍后再试")
                    }
                }
                /**
                 * 广告播放失败
                 *
                 * @param error
                 * @param placementId 广告位id
                 */
                override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
                    // Dropping the failed ad makes the next showOrLoad start a fresh load instead
                    // of trying this ad again.
                    hasLoaded = false
                    rewardAd = null
                    if (flagState.value) {
                        messageCallback()("请求频率太高，请稍后再试")
                    }
                    reportAdEvent("AD_show",
                        mapOf(
                            "id" to this@ExitAdLoader.adUnitId,
                            "AdResult" to "2",
                            "AdType" to "激励视频",
                            "error" to placementId,
                            "Ad_loadingTime" to ((System.currentTimeMillis()-loadStartTime)/1000).toInt().formatHms()
                        ).toJson3()
                    )
                }

                override fun onVideoAdClicked(info: com.windmill.sdk.models.AdInfo?) {

                }

                //激励视频广告奖励
                override fun onVideoRewarded(info: com.windmill.sdk.models.AdInfo?, rewardInfo: WMRewardInfo?) {
                    "onVideoRewarded".logDebug()
                    // Waits 2000 ms on the main scope before fetching. The report reads
                    // awardVideoInfo.value only after fetchAwardVideoInfo and refreshHeartBeat
                    // have run.
                    MainScope().launch {
                        delay(2000)
                        fetchAwardVideoInfo()
                        refreshHeartBeat()
                        val awardVideoInfoResp = awardVideoInfo.value
                        reportAdEvent("AD_callback",
                            mapOf(
                                "id" to this@ExitAdLoader.adUnitId,
                                "taskProgress" to awardVideoInfoResp?.user_watch_cnt,
                                "result" to "成功"
                            ).toJson3()
                        )
                    }
                }

                //广告关闭
                override fun onVideoAdClosed(info: com.windmill.sdk.models.AdInfo?) {
                    // This identity check stops a close from an older ad from clearing a newer ad.
                    // That matters because play start has already replaced rewardAd with a
                    // preloaded instance.
                    if (rewardAd === this@apply) {
                        hasLoaded = false
                        rewardAd = null
                    }
                    adClosedCallback()()
                }

                //广告开始播放
                override fun onVideoAdPlayStart(info: com.windmill.sdk.models.AdInfo?) {
                    "onRewardedAdShow".logDebug()
                    startDownTime()
                    loadingJob()?.cancel()
                    // Clearing flagState keeps the preload started below from showing itself
                    // automatically when it finishes loading.
                    flagState.value =false
                    hasLoaded = false
                    // The loading time is computed before calling loadAd, because loadAd resets
                    // loadStartTime.
                    val loadingTime = ((System.currentTimeMillis() - loadStartTime) / 1000).toInt().formatHms()
                    // Preloads the next ad while this one plays. This replaces rewardAd, which the
                    // check in onVideoAdClosed depends on.
                    loadAd(this@ExitAdLoader.activity,this@ExitAdLoader.adUnitId)
                    reportAdEvent("AD_show",mapOf(
                        "id" to this@ExitAdLoader.adUnitId,
                        "AdResult" to "1",
                        "AdType" to "激励视频",
                        "Ad_loadingTime" to loadingTime
                    ).toJson3())
                    // Ad_price is the eCPM converted to a float, or 0 when info or its eCPM is
                    // null.
                    trackEvent("APPAD_Detail", mapOf(
                        "AdType" to "激励视频",
                        "Ad_Platform" to "csj",
                        "AdId" to this@ExitAdLoader.adUnitId,
                        "Ad_price" to (info?.geteCPM()?.toFloat() ?: 0f)
                    ))
                }

                //广告播放结束
                override fun onVideoAdPlayEnd(info: com.windmill.sdk.models.AdInfo?) {

                }

            })
        }
        // The timestamp is taken just before loadAd is called on the SDK, so the load callbacks
        // measure time from this request.
        loadStartTime = System.currentTimeMillis()
        rewardAd?.loadAd()
    }

    override fun requestAd(layout: FrameLayout?,adUnitId: String,specification: Pair<Int, Int>?) {
        this.adUnitId = adUnitId
        loadStartTime = System.currentTimeMillis()
        // The reset action returns the loader to the no-cached-ad state, so the next showOrLoad
        // loads again.
        setResetAction {
            hasLoaded = false
            rewardAd = null
        }
        loadAd(activity,adUnitId)
        reportAdInfo("AdReward_show", "ad id : ${adUnitId}")
        "AdReward_show : $adUnitId".logDebug()
    }
}
