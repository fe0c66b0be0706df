package com.dd.jiasuqi.gameboost.ad.gdt

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent

/**
 * The GDT interstitial slot. The app carries no GDT interstitial ad, so every load fails: the
 * failure is posted to the main thread, after AdShowManager has attached its handler, which then
 * moves on to the slot's next source.
 */
class GDTInterstitialAdManager(@Suppress("UNUSED_PARAMETER") context: FragmentActivity) : AdShower() {
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        screenSizePair: Pair<Int, Int>?
    ) {
        addBuriedPointEvent("AdInterstitial", "GDT no ad : $adUnitId")
        Handler(Looper.getMainLooper()).post { onLoadFailed(null) }
    }

    // Nothing is ever cached, so there is nothing to show.
    override fun showLoadedAd() {
    }
}
