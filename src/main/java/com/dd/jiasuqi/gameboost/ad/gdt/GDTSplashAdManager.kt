/*
 * Fetches a GDT splash ad and shows it in the given layout, calling onfinish when the ad is
 * dismissed or none is available. showOrCacheAd records the unit id and start time, then calls
 * showAd. Loading and display happen in one step, so showLoadedAd does nothing. Success and
 * failure are reported with their load time in seconds.
 */
package com.dd.jiasuqi.gameboost.ad.gdt

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * onfinish defaults to a no-op, so callers that pass nothing get no continuation.
 */
class GDTSplashAdManager(
    private val context: FragmentActivity = MainActivity.mainActivity!!,
    private var onfinish:() -> Unit = {},) : AdShower() {
    var startLoadingTime: Long = 0
    var adId : String = ""
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        screenSizePair: Pair<Int, Int>?
    ) {
        this.adId = adUnitId
        startLoadingTime = System.currentTimeMillis()
        showAd(adUnitId, layout)
    }

    override fun showLoadedAd() {
        //do nothing
    }


    private fun showAd(id:String, layout: FrameLayout?){
        // Read by the listener once the ad has loaded
        var splashAD: SplashAD? = null
        splashAD = SplashAD(context, id,  object: SplashADListener{
            override fun onADDismissed() {
                onfinish()
            }

            // onfinish is also called on failure, so the caller continues whether or not an ad
            // appeared.
            override fun onNoAD(p0: AdError?) {
                onfinish()
                addBuriedPointEvent("AD_show", mapOf(
                    "AdResult"  to "2", "AdType" to "开屏","error"  to "${p0?.errorMsg}", "Ad_loadingTime" to timerFormat(
                        ((System.currentTimeMillis() - startLoadingTime) / 1000L).toInt()
                    ).toString()).toString())
            }

            override fun onADPresent() {
            }

            override fun onADClicked() {
            }

            override fun onADTick(p0: Long) {
            }

            override fun onADExposure() {
            }

            override fun onADLoaded(p0: Long) {
                addBuriedPointEvent("AD_show", mapOf(
                    "AdResult"  to "1", "AdType" to "开屏", "Ad_loadingTime" to timerFormat(
                        ((System.currentTimeMillis() - startLoadingTime) / 1000L).toInt()
                    ).toString()).toString())

                // The price comes from the captured splashAD variable, which is assigned before
                // loading starts.
                addSensorsEventV2("APPAD_Detail", mapOf("AdType" to "开屏", "Ad_Platform" to "GDT", "AdId" to adId.toString(), "Ad_price" to (splashAD?.ecpm).toString()))

            }

        })
        // The SDK loads the ad and displays it in the layout in one call.
        splashAD.fetchAndShowIn(layout)
    }
}
