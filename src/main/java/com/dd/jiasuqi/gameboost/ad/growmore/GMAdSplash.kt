/*
 * Loads a splash ad for one ad unit, shows it in the constructor's container, and calls enterApp
 * when loading or rendering fails or the shown ad is closed. showOrCacheAd records the unit id and
 * the start time, then loadSplashAd builds a slot sized to the passed layout and requests the ad.
 * The render-success callback logs price data and passes the ad to showSplashAd, which attaches
 * the show and close callbacks before displaying it. Every load-time field measures from the same
 * shared start time. On display it sets the file-level hasLoadGMADAd flag and hides the loading
 * text.
 */
package com.dd.jiasuqi.gameboost.ad.growmore

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.ui.showLoadingText
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.timerFormat

class GMAdSplash(
    private val activity: FragmentActivity,
    private val mSplashContainer: FrameLayout?,
    val enterApp: () -> Unit
) : AdShower() {
    /**
     * Reset just before each request; every Ad_loadingTime value subtracts it from the current
     * time.
     */
    var startLoadingTime:Long = 0
    var time:Int=0
    var adId = ""
    /**
     * The screen pair is ignored: layout only sizes the request, while the ad itself is drawn in
     * mSplashContainer.
     */
    override fun showOrCacheAd(layout: FrameLayout?, adUnitId: String,screen:Pair<Int,Int>?) {
        adId = adUnitId
        startLoadingTime = System.currentTimeMillis()
        loadSplashAd(activity, layout, adUnitId)
    }

    /**
     * The layout must be non-null and already measured; a null layout throws on the width read,
     * and an unmeasured one requests a 0 by 0 image.
     */
    private fun buildSplashAdslot(adId: String, layout: FrameLayout?): AdSlot {
        val adSlotBuilder = AdSlot.Builder().setCodeId(adId)
        val adSlot = adSlotBuilder
            .setImageAcceptedSize(layout!!.width, layout.height)
            .build()
        return adSlot
    }

    private fun loadSplashAd(
        activity: Activity, layout: FrameLayout?, adId: String
    ) {
        val adSlot = buildSplashAdslot(adId, layout)
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        // The final 3500 argument is the load timeout in milliseconds.
        adNativeLoader.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {

                override fun onSplashLoadSuccess() {
                }

                // Failure paths enter the app first and then log AdResult 2 with the SDK message,
                // so a null error logs the text null.
                override fun onSplashLoadFail(error: CSJAdError?) {
                    enterApp()
                    // Elapsed time is whole seconds by integer division before formatting: 4200 ms
                    // gives 4, and 900 ms gives 0.
                    addBuriedPointEvent(
                        "AD_show", mapOf(
                            "AdResult" to "2",
                            "AdType" to "开屏",
                            "error" to error?.msg.toString(),
                            "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt()).toString()
                        ).toString()
                    )
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // A null ad or missing ECPM turns into the string null, which is still sent as
                    // the price.
                    val ecpm = ad?.mediationManager?.showEcpm?.ecpm.toString()
                    addSensorsEventV2("APPAD_Detail", mapOf(
                        "AdType" to "开屏",
                        "Ad_Platform" to "csj",
                        "AdId" to adId.toString(),
                        "Ad_price" to ecpm.toString(),
                    ))
                    showSplashAd(ad, mSplashContainer)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    enterApp()
                    addBuriedPointEvent(
                        "AD_show", mapOf(
                            "AdResult" to "2",
                            "AdType" to "开屏",
                            "error" to error?.msg.toString(),
                            "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt()).toString()
                        ).toString()
                    )
                }
            },
            3500
        )
    }

    private fun showSplashAd(ad: CSJSplashAd?, mSplashContainer: ViewGroup?) {
        ad?.let {
            // The listener is attached before showSplashView so that the show and close callbacks
            // are not missed.
            it.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    enterApp()
                }

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    //获取SDK平台的广告所属广告平台、代码位Id、ECPM信息
                    val mediationManager = it.mediationManager
                    if (mediationManager != null && mediationManager.showEcpm != null) {
                        mediationManager.showEcpm.ecpm
                        mediationManager.showEcpm.sdkName
                        mediationManager.showEcpm.slotId
                    }
                    addBuriedPointEvent(
                        "AD_show", mapOf(
                            "AdResult" to "1",
                            "AdType" to "开屏",
                            "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt()).toString()
                        ).toString()
                    )
                    // Marks for the whole process that a splash ad reached the screen.
                    hasLoadGMADAd = true
                    showLoadingText.value = false
                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                }
            })
            // Nothing is displayed when the constructor's container is null.
            mSplashContainer?.let { viewGroup -> ad.showSplashView(viewGroup); }
        }
    }

    override fun showLoadedAd() {
    }
}
