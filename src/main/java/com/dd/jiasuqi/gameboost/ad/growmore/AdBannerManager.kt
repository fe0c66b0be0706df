/*
 * Loads a banner express ad through the TTAdSdk ad manager and puts its view into a container
 * supplied by the caller. showOrCacheAd passes the constructor activity and the container to
 * loadBannerAd. loadBannerAd builds an AdSlot, requests the ad and hands the first returned ad to
 * showBannerView. Load errors and render errors both invoke onLoadFailed with null and log a
 * buried-point event. showLoadedAd does nothing, so a banner is shown as soon as it loads and is
 * never held back.
 */
package com.dd.jiasuqi.gameboost.ad.growmore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent

class AdBannerManager(private var mActivity: Activity? = MainActivity.mainActivity) : AdShower() {
  override fun showOrCacheAd(adContainer: FrameLayout?, adUnitId: String, size: Pair<Int, Int>?) {
    // Both the activity and the container are force-unwrapped, so a null for either throws here
    // before any request is made.
    loadBannerAd(mActivity!!, adContainer!!, adUnitId, size)
  }

  /**
   * 构建banner广告请求参数
   */
  private fun buildBannerAdslot(codeId: String, size: Pair<Int, Int>?): AdSlot {
    return AdSlot.Builder()
        .setCodeId(codeId) //广告位id
        .apply {
          // When size is null, no image size is set on the slot. With size (600, 150), the slot
          // asks for a 600 by 150 pixel ad, with first as the width.
          if (size != null) {
            setImageAcceptedSize(size.first, size.second) //期望的广告尺寸(单位：像素)
          }
        }
        .build()
  }

  /**
   * 加载banner广告
   */
  private fun loadBannerAd(act: Activity, bannerContainer: ViewGroup, codeId: String, size: Pair<Int, Int>?) {
    val mTTAdNative = TTAdSdk.getAdManager().createAdNative(act)
    mTTAdNative.loadBannerExpressAd(
      buildBannerAdslot(codeId, size),
      object : TTAdNative.NativeExpressAdListener {
        override fun onError(code: Int, message: String?) {
          onLoadFailed.invoke(null)
          addBuriedPointEvent("AdBanner", "onAdFailedToLoad  :$message")
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
          // Only the first ad in the list is shown. A null or empty list adds no view and does not
          // call onLoadFailed.
          if (ads != null && ads.size > 0) {
            showBannerView(act, ads[0], bannerContainer)
          }
        }
      })
  }

  override fun showLoadedAd() {
    // banner没有加载中的直接显示逻辑
  }

  private fun showBannerView(activity: Activity, ad: TTNativeExpressAd?, container: ViewGroup?) {
    ad?.apply {
      setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
        }

        override fun onAdShow(view: View?, type: Int) {
          val mediationManager = ad?.mediationManager
          if (mediationManager != null && mediationManager.showEcpm != null) {
            val ecpm = mediationManager.showEcpm.ecpm
            val sdkName = mediationManager.showEcpm.sdkName
            val slotId = mediationManager.showEcpm.slotId
          }
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
          onLoadFailed.invoke(null)
          addBuriedPointEvent("AdBanner", "onAdFailedToLoad  :$msg")
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        }
      })
    }

    ad?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
      override fun onShow() {

      }

      // Choosing a dislike reason empties the container, which removes the banner.
      override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        container?.removeAllViews()
      }

      override fun onCancel() {
      }
    })

    val expressAdView = ad?.expressAdView
    expressAdView?.apply {
      // Clearing first leaves only this banner in the container and replaces any banner from an
      // earlier load.
      container?.removeAllViews()
      container?.addView(expressAdView)
    }
  }


}
