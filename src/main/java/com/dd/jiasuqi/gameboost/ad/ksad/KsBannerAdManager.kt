/*
 * Requests a Kuaishou draw ad from KsAdSDK for the given unit id whenever the AdShower entry point
 * is called; the frame layout and size arguments are ignored, and showLoadedAd does nothing.
 */
package com.dd.jiasuqi.gameboost.ad.ksad

import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class KsBannerAdManager : AdShower() {

    override fun showOrCacheAd(
        frameLayout: FrameLayout?,
        adUnitId: String,
        wHWithPixel: Pair<Int, Int>?
    ) {
        // adUnitId must parse as a Long; otherwise toLong throws NumberFormatException before any
        // request is made.
        showKsBannerAd(adUnitId.toLong())
    }

    private fun showKsBannerAd(adID: Long) {
        val scene = KsScene.Builder(adID).build() // 此adPositionId为快手平台提供
        val mLoadManager = KsAdSDK.getLoadManager()
        mLoadManager?.loadDrawAd(scene, object : KsLoadManager.DrawAdListener {
            override fun onError(code: Int, msg: String?) {
            }

            override fun onDrawAdLoad(adList: MutableList<KsDrawAd>?) {
            }
        })
    }


    override fun showLoadedAd() {
    }


}
