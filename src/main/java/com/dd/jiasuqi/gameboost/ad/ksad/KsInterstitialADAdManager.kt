/*
 * Loads and shows a Kuaishou interstitial ad through KsAdSDK, logging outcomes with
 * addBuriedPointEvent and addSensorsEventV2. showOrCacheAd records the unit id and start time,
 * then loads without showing, caching the first returned ad and a sound-enabled play config.
 * showLoadedAd shows that cached ad once, or, if none is cached, loads again with the stored id
 * and shows the ad when it arrives. Load or playback errors call onLoadFailed, and page dismissal
 * calls adClose. showOrCacheAd must run before showLoadedAd, because showLoadedAd relies on the
 * stored adId.
 */
package com.dd.jiasuqi.gameboost.ad.ksad

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * The default argument reads MainActivity.mainActivity with !!, so constructing without a context
 * throws NullPointerException if that field is null at that moment.
 */
class KsInterstitialADAdManager(private var context: FragmentActivity = MainActivity.mainActivity!!) : AdShower() {
    var ad: KsInterstitialAd? = null

    var config: KsVideoPlayConfig? = null

    var hasLoadedAd = false
    /**
     * Set only in showOrCacheAd, and every logged loading time is measured from it, so a reload
     * started by showLoadedAd reports the time since the first request.
     */
    var startLoadingTime:Long=0
    var adId=""
    override fun showOrCacheAd(
        frameLayout: FrameLayout?,
        adUnitId: String,
        wHWithPixel: Pair<Int, Int>?
    ) {
        this.adId=adUnitId
        startLoadingTime= System.currentTimeMillis()
        showKsRewardAd(adUnitId.toLong())
    }

    override fun showLoadedAd() {
        if (hasLoadedAd) {
            // Shows the ad cached by an earlier load once, with the interaction listener attached.
            hasLoadedAd = false
            showInterstitialAd(config!!, ad)
        } else {
            // With no cached ad, this reloads with the stored id and shows the result as soon as
            // it arrives; if adId is still empty, toLong throws.
            showKsRewardAd(adId.toLong(), true)
        }
    }

    private fun showKsRewardAd(adID: Long, showAD: Boolean = false) {
        val scene = KsScene.Builder(adID).build()
        val mLoadManager = KsAdSDK.getLoadManager()
        mLoadManager?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) {
                onLoadFailed(null)
                // Ad_loadingTime uses whole elapsed seconds, so 2500 ms gives 2 before
                // timerFormat, and the map is logged as its toString text.
                addBuriedPointEvent("AD_show",
                    mapOf("AdResult" to "2","AdType" to "插屏","error" to msg.toString(),
                        "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt() ).toString()
                    ).toString())
            }

            override fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?) {

                // A null or empty list leaves the previous cache and flag untouched and shows
                // nothing.
                if (adList != null && adList.size > 0) {
                    ad = adList[0]
                    config = KsVideoPlayConfig.Builder().videoSoundEnable(true).build()
                    // hasLoadedAd is reset when the cached ad is shown, so it is used only once.
                    hasLoadedAd = true
                    if (showAD) {
                        showInterstitialAd(config!!, ad)
                    }
                }
            }

            override fun onRequestResult(p0: Int) {
            }

        })
    }

    private fun showInterstitialAd(
        config: KsVideoPlayConfig,
        interstitialAd: KsInterstitialAd?
    ) {
        if (interstitialAd != null) {
            interstitialAd.setAdInteractionListener(object :
                KsInterstitialAd.AdInteractionListener {
                override fun onAdClicked() {
                }

                override fun onAdShow() {
                }

                override fun onAdClosed() {
                }

                override fun onPageDismiss() {
                    adClose()
                }

                override fun onVideoPlayError(code: Int, extra: Int) {
                    onLoadFailed(null)
                    addBuriedPointEvent("AD_show",
                        mapOf("AdResult" to "2","AdType" to "插屏","error" to code.toString(),
                            "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt() ).toString()
                        ).toString())
                }

                override fun onVideoPlayEnd() {

                }

                override fun onVideoPlayStart() {
                    // The start of playback is logged as a success with AdResult 1, and the ad's
                    // eCPM is reported as the price.
                    addBuriedPointEvent("AD_show",
                        mapOf("AdResult" to "1","AdType" to "插屏",
                            "Ad_loadingTime" to timerFormat(((System.currentTimeMillis()-startLoadingTime)/1000).toInt() ).toString()
                        ).toString())
                    addSensorsEventV2(
                        "APPAD_Detail", mapOf(
                            "AdType" to "插屏",
                            "Ad_Platform" to "ks",
                            "AdId" to adId.toString(),
                            "Ad_price" to interstitialAd.eCPM.toString()
                        )
                    )
                }

                override fun onSkippedAd() {

                }
            })
            // Shows the ad in the activity passed to the constructor; a null ad is skipped without
            // any callback or log.
            interstitialAd.showInterstitialAd(context, config)
        }
    }

}
