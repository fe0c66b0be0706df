/*
 * Loads a KsAdSDK splash ad into a given container and calls onfinish when the splash ends, is
 * skipped, fails to show or returns no view. showOrCacheAd records the start time and id, then
 * starts the load. On load, the container is shown and filled with the ad view, whose events go to
 * mInteractionListener. A load error hides the container and calls onLoadFailed instead of
 * onfinish. showLoadedAd does nothing, so each splash is loaded and shown in one step.
 */
package com.dd.jiasuqi.gameboost.ad.ksad

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.hide
import com.dd.jiasuqi.gameboost.util.show
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * context defaults to MainActivity.mainActivityContext, and the !! throws at construction if that
 * is null. onfinish is the continuation called once the splash is done.
 */
class KsSplashAdManager(internal var context: Context = MainActivity.mainActivityContext!!, internal var onfinish: () -> Unit = {}) : AdShower() {
    var startLoadingTime = 0L
    var adId: String = ""
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        pair: Pair<Int, Int>?,
    ) {
        startLoadingTime = System.currentTimeMillis()
        this.adId = adUnitId
        // layout must be non-null and adUnitId must parse as an Int, otherwise this call throws.
        showKsSplashAd(adUnitId.toInt(), layout!!)
    }

    override fun showLoadedAd() {
    }

    private fun showKsSplashAd(posId: Int, adContainer: FrameLayout) {
        val scene = KsScene.Builder(posId.toLong()).build()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
            override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                adContainer.show()
                // A null ad and a null view both lead straight to onfinish, even though the
                // container has already been made visible.
                val splashView  = splashScreenAd?.getView(context, mInteractionListener)
                if (splashView == null) {
                    onfinish()
                } else {
                    // Clears earlier content so the container holds only this splash, which fills
                    // it in both directions.
                    adContainer.removeAllViews()
                    splashView.setLayoutParams(ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    adContainer.addView(splashView)
                }
                // This event is sent even when the view was null. If the ad itself is null, the
                // price string becomes "null".
                addSensorsEventV2("APPAD_Detail", mapOf(
                    "AdType" to "开屏",
                    "Ad_Platform" to "快手",
                    "AdId" to adId.toString(),
                    "Ad_price" to splashScreenAd?.ecpm.toString()
                ))
            }

            override fun onRequestResult(p0: Int) {

            }

            override fun onError(code: Int, msg: String?) {
                adContainer.hide()
                // onfinish is not called on this path; any continuation depends on onLoadFailed.
                onLoadFailed(null)
            }
        })
    }

    // This property is only read inside onSplashScreenAdLoad, which runs after construction, so it
    // is initialised by then.
    private val mInteractionListener: KsSplashScreenAd.SplashScreenAdInteractionListener = object : KsSplashScreenAd.SplashScreenAdInteractionListener {
        override fun onAdClicked() {
        }

        // Counts as a failed show and still calls onfinish, so the caller moves on.
        override fun onAdShowError(code: Int, extra: String) {
            addBuriedPointEvent("AD_show", mapOf(
                "AdResult" to "2",
                "AdType" to "开屏",
                "error" to extra.toString(),
                "Ad_loadingTime"  to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
            ).toString())
            onfinish()
        }

        override fun onAdShowStart() {
            addBuriedPointEvent("AD_show", mapOf(
                "AdResult" to "1",
                "AdType" to "开屏",
                "Ad_loadingTime"  to "开屏",
                "Ad_loadingTime"  to timerFormat(((System.currentTimeMillis() - startLoadingTime) / 1000).toInt()).toString()
            ).toString())
        }

        override fun onAdShowEnd() {
            onfinish()
        }

        override fun onSkippedAd() {
            onfinish()
        }

        override fun onDownloadTipsDialogShow() {

        }

        override fun onDownloadTipsDialogCancel() {

        }

        override fun onDownloadTipsDialogDismiss() {

        }
    }
}
