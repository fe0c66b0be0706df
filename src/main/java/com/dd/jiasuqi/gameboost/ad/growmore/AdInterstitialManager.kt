/*
 * Loads a full-screen video ad used as an interstitial, keeps it once its video is cached, and
 * shows it either at once or on a later showLoadedAd call. showOrCacheAd records the unit id and
 * the load start time, then requests the ad. onFullScreenVideoCached stores the ad and sets
 * hasLoadedAd. It shows the ad immediately only when TMMainViewModel.page1AdHasShow is true.
 * showLoadedAd shows the stored ad if one is held and otherwise reloads with the saved adId.
 * Showing clears the stored ad, so each cached ad is displayed at most once.
 */
package com.dd.jiasuqi.gameboost.ad.growmore

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

class AdInterstitialManager(private var mActivity: Activity?) : AdShower() {
  var hasLoadedAd = false
  var ad: TTFullScreenVideoAd? = null
  var adId = ""
  /**
   * Timestamp in milliseconds, set only in showOrCacheAd. The error and show events report the
   * whole seconds elapsed since then, so 4500 ms passes 4 to timerFormat. A reload started from
   * showLoadedAd does not reset it.
   */
  var startLoadingTime = 0L
  override fun showOrCacheAd(adContainer: FrameLayout?, adUnitId: String, size: Pair<Int, Int>?) {
    this.adId = adUnitId
    startLoadingTime = System.currentTimeMillis()
    loadInterstitialFullAd(mActivity!!, adUnitId)
  }

  override fun showLoadedAd() {
    logD("hasLoadedAd $hasLoadedAd")
    if (hasLoadedAd) {
      logD("showInterstitialFullAd ")
      showInterstitialFullAd(mActivity!!, ad)
    } else {
      // adId stays empty until showOrCacheAd sets it, so no reload is attempted before a first
      // request.
      if (adId.isNotEmpty()) {
        loadInterstitialFullAd(mActivity!!, adId)
      }
    }
  }

  /**
   * 构建广告插屏请求参数
   */
  private fun buildInterstitialFullAdslot(codeId: String): AdSlot {
    return AdSlot.Builder()
        .setCodeId(codeId) //广告位id
        .setOrientation(TTAdConstant.VERTICAL)
        .setMediationAdSlot(
          MediationAdSlot.Builder()
              .setMuted(true).build()
        )
        .build()
  }

  /**
   * 加载插屏广告
   */
  private fun loadInterstitialFullAd(act: Activity,adId: String) {
    val mTTAdNative = TTAdSdk.getAdManager().createAdNative(act)
    mTTAdNative.loadFullScreenVideoAd(
      buildInterstitialFullAdslot(adId),
      object : TTAdNative.FullScreenVideoAdListener {

        override fun onError(code: Int, message: String?) {
          onLoadFailed.invoke(null)
          logD("loadad onError")
          addBuriedPointEvent(
            "AD_show",
            mapOf(
              "AdResult" to "2",
              "AdType" to "插屏",
              "error" to message.toString(),
              "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
            ).toString()
          )
        }

        // An ad that has loaded but not cached is ignored. It is kept only once
        // onFullScreenVideoCached fires.
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
          logD("onFullScreenVideoCached")
          hasLoadedAd = true
          this@AdInterstitialManager.ad = ad
          // When the flag is false, the ad stays stored until showLoadedAd shows it.
          if (TMMainViewModel.page1AdHasShow) {
            logD("showInterstitialFullAd ")
            showInterstitialFullAd(act, ad)
          }
        }

        override fun onFullScreenVideoCached() {}
      }
    )
  }

  private fun showInterstitialFullAd(activity: Activity, ad: TTFullScreenVideoAd?) {
    if (ad == null) {
      return
    }
    // If the mediation manager is not ready, nothing is shown, and the ad stays stored with
    // hasLoadedAd true so that a later showLoadedAd tries again.
    if (ad.mediationManager.isReady) {
      ad.setFullScreenVideoAdInteractionListener(object :
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() {
          val mediationManager = ad.mediationManager
          if (mediationManager != null && mediationManager.showEcpm != null) {
            val ecpm = mediationManager.showEcpm.ecpm
            val sdkName = mediationManager.showEcpm.sdkName
            val slotId = mediationManager.showEcpm.slotId
          }
          addBuriedPointEvent(
            "AD_show",
            mapOf(
              "AdResult" to "1",
              "AdType" to "插屏",
              "Ad_loadingTime" to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
            ).toString()
          )
          addSensorsEventV2(
            "APPAD_Detail", mapOf(
              "AdType" to "插屏",
              "Ad_Platform" to "csj",
              "AdId" to adId.toString(),
              "Ad_price" to mediationManager?.showEcpm?.ecpm.toString(),
            )
          )
        }

        override fun onAdVideoBarClick() {
        }

        override fun onAdClose() {
          adClose.invoke()
        }

        override fun onVideoComplete() {
        }

        override fun onSkippedVideo() {
        }
      })
      // The ad is cleared before it is shown, so it is not shown twice and the next showLoadedAd
      // starts a fresh load.
      hasLoadedAd = false
      this.ad = null
      ad.showFullScreenVideoAd(activity)
    }
  }
}
