/*
 * Loads and shows a GDT rewarded video for one ad unit, tying the reward to the user through
 * server-side verification, and reports load, show, error and reward events. loadAd stores the
 * unit id and start time, then showRewardAd2 creates a fresh RewardVideoAD with a
 * GdtRewardListener and starts loading. The listener drives the shared state. onVideoCached marks
 * the ad ready and shows it at once while flagState is true. onADShow clears flagState and
 * adReady. onError drops the ad. onVideoComplete drops it and requests the next one. showAd shows
 * a cached ad or loads again with the stored id.
 */
package app.ad.sdk2

import android.content.Context
import android.widget.FrameLayout
import app.ad.AdLoader
import app.ad.sdk3.awardVideoInfo
import app.ad.sdk3.fetchAwardVideoInfo
import app.ad.sdk3.startDownTime
import app.user.AppSettings
import app.util.JsonUtil
import app.util.formatHms
import app.util.logDebug
import app.util.reportEventWithMap
import app.util.trackEvent
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.tm.jiasuqi.gameboost.ui.flagState
import com.tm.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GdtRewardAd(private val context: Context = MainActivity.appContext!!): AdLoader() {
    /**
     * Set true only in onVideoCached and back to false on show, error or reset; showAd also needs
     * a non-null rewardVideoAd before showing.
     */
    var adReady = false
    var rewardVideoAd: RewardVideoAD? = null
    /**
     * Set in loadAd; the show and error reports turn the elapsed time into whole seconds for
     * formatHms, so 4500 ms elapsed reports 4 seconds.
     */
    var startTime:Long =0
    /**
     * Empty until loadAd runs, and showAd only reloads when this is non-empty.
     */
    var adId: String = ""
    private  fun resetAdState() {
        adReady = false
        rewardVideoAd = null
    }
    fun showRewardAd2(id:String){
        logDebug("gdt showRewardAd id : "+id)
        val UserInfo = AppSettings
        logDebug("UserInfo.userId : "+UserInfo.userId2)
        // The user id goes into the verification options so the reward can be checked on the
        // server for this user.
        val SSV = ServerSideVerificationOptions.Builder().setUserId(UserInfo.userId2).build()

        // Each call replaces any earlier ad object with a new instance and a new listener bound to
        // this loader.
        rewardVideoAd = RewardVideoAD(context, id, GdtRewardListener(id,this))
        rewardVideoAd?.setServerSideVerificationOptions(SSV);
        rewardVideoAd?.loadAD()
        logDebug("gdt ad : "+ (rewardVideoAd==null))
    }
    override fun showAd() {
        logDebug("showLoadedAdshowLoadedAd")
        if (adReady && rewardVideoAd!=null) {
            rewardVideoAd?.showAD()
            logDebug("ad?.showAD()ad?.showAD()")
        } else {
            if (adId.length >0){
                logDebug(" showRewardAd(adId) showRewardAd(adId)")
                showRewardAd2(adId)
            }
        }
    }

    override fun loadAd(layout: FrameLayout?,adUnitId: String,size: Pair<Int, Int>?) {
        adId = adUnitId
        startTime = System.currentTimeMillis()
        // Registers resetAdState as this loader's reset action in AdLoader.
        setResetAction {
            resetAdState()
        }
        logDebug(" showRewardAd(adUnitId)")
        showRewardAd2(adUnitId)
    }

    /**
     * Forwards SDK callbacks to the owning GdtRewardAd, changing its fields and invoking its
     * AdLoader callbacks.
     */
    class GdtRewardListener(
        private val adUnitId: String,
        private val rewardAd: GdtRewardAd,

        ) : RewardVideoADListener {
            override fun onADClick() {

            }

            override fun onADClose() {
               rewardAd.closeCallback().invoke()
            }

            override fun onADExpose() {
               logDebug("gdt onADExpose id : "+ adUnitId)
            }

            override fun onADLoad() {
                logDebug("gdt onADLoad id : "+ adUnitId)
            }

            override fun onADShow() {
                logDebug("onRewardedAdShow")
                // Clearing flagState keeps later onVideoCached calls, such as the reload after
                // onVideoComplete, from showing on their own.
                flagState.value = false
                rewardAd.adReady = false
                startDownTime()
                rewardAd.loadJob()?.cancel()

                // AdResult is "1" here and "2" in onError, both with the same loading-time field.
                reportEventWithMap("AD_show", JsonUtil.toJson(mapOf(
                    "id" to rewardAd.adId,
                    "AdResult" to "1",
                    "AdType" to "激励视频",
                    "Ad_loadingTime" to formatHms(((System.currentTimeMillis() - rewardAd.startTime)/1000).toInt())
                )))
                trackEvent(
                    "APPAD_Detail",
                    mapOf(
                        "AdType" to "激励视频",
                        "Ad_Platform" to "GDT",
                        "AdId" to rewardAd.adId,
                        "Ad_price" to (rewardAd.rewardVideoAd?.ecpm ?: 0)
                    )
                )
            }

            override fun onError(p0: AdError?) {
                logDebug("gdt onError ")

                reportEventWithMap("AD_show", JsonUtil.toJson(mapOf(
                    "id" to rewardAd.adId,
                    "AdResult" to "2",
                    "AdType" to "激励视频",
                    "error" to p0?.errorMsg.toString() ,
                    "Ad_loadingTime" to formatHms(((System.currentTimeMillis() - rewardAd.startTime)/1000).toInt())
                )))
                rewardAd.adReady = false
                rewardAd.rewardVideoAd = null
                // The error callback fires only while flagState is true, so a failed background
                // reload stays silent.
                if (flagState.value) {
                    rewardAd.errorCallback().invoke("请求频率太高，请稍后再试")
                }
            }

            override fun onReward(p0: MutableMap<String, Any>?) {
                // Waits 2 seconds before refreshing reward info and the heartbeat, then 1 more
                // second before reading awardVideoInfo for the report.
                MainScope().launch {
                    delay(2000)
                    fetchAwardVideoInfo()
                    refreshHeartBeat()
                    delay(1000)
                    val awardInfo = awardVideoInfo.value as AwardVideoInfoResp?
                    reportEventWithMap("AD_callback", JsonUtil.toJson(mapOf(
                        "taskProgress" to awardInfo?.user_watch_cnt,
                        "result" to "成功",
                        "id" to rewardAd.adId
                    )))
                }

            }


            override fun onVideoCached() {
                // Marks the ad ready and notifies the base loader before deciding whether to show
                // it now.
                rewardAd.adReady = true
                logDebug("gdt onVideoCached id : "+ adUnitId)
                rewardAd.onAdCached()
                if (flagState.value) {
                    rewardAd.rewardVideoAd?.showAD()
                }
            }

            override fun onVideoComplete() {
                logDebug("onVideoComplete")
                rewardAd.rewardVideoAd = null
                // Preload the next reward video with the same ad unit
                rewardAd.showRewardAd2(rewardAd.adId)
            }


    }
}
