package com.dd.jiasuqi.gameboost.ad.gdt

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShower
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

/**
 * 通过此类控制广点通 banner 广告的显示: the banner view goes into the given layout and loads there;
 * when no ad comes, onLoadFailed hands on to the slot's next source.
 */
class GDTBannerAdManager(private var mActivity: Activity? = MainActivity.mainActivity) : AdShower() {
    override fun showOrCacheAd(
        layout: FrameLayout?,
        adUnitId: String,
        screenSizePair: Pair<Int, Int>?
    ) {
        addBuriedPointEvent("AdBanner", "ad id : $adUnitId")
        // Both the activity and the layout must be non-null here; a null one throws before any
        // request is made.
        val bannerView = UnifiedBannerView(mActivity!!, adUnitId, object : UnifiedBannerADListener {
            override fun onNoAD(p0: AdError?) {
                onLoadFailed(null)
                addBuriedPointEvent("AdBanner", "onAdFailedToLoad  :${p0?.errorMsg}")
            }

            override fun onADReceive() {
            }

            override fun onADExposure() {
                addBuriedPointEvent("AdBanner", "onAdShow")
            }

            // Closing the banner removes it from the layout; nothing here loads a new one.
            override fun onADClosed() {
                layout?.removeAllViews()
            }

            override fun onADClicked() {
            }

            override fun onADLeftApplication() {
            }
        })
        // Clearing first keeps at most one ad view in the layout, so a new banner replaces the old
        // one instead of stacking.
        layout!!.removeAllViews()
        layout.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        bannerView.loadAD()
    }

    // Banners are shown as soon as they load, so there is nothing cached to show here.
    override fun showLoadedAd() {
    }
}
