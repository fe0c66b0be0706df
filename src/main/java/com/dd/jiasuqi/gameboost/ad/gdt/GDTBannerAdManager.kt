package com.dd.jiasuqi.gameboost.ad.gdt

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent

/**
 * The GDT banner slot. The app carries no GDT banner ad, so every load fails: the failure is
 * posted to the main thread, after AdShowManager has attached its handler, which then moves on to
 * the slot's next source.
 */
class GDTBannerAdManager : AdShower() {
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        screenSizePair: Pair<Int, Int>?
    ) {
        addBuriedPointEvent("AdBanner", "GDT no ad : $adUnitId")
        Handler(Looper.getMainLooper()).post { onLoadFailed(null) }
    }

    // Banners are shown as soon as they load, so there is nothing cached to show here.
    override fun showLoadedAd() {
    }
}
