/*
 * Builds an ad display object for an ADIdsResp, starts it, and falls back through the response's
 * source list when loading fails. showOrCacheAd marks the first source as chosen and has selectAd
 * build a shower for it from ad_source and ad_name. It attaches a failure handler made by
 * onLoadFailed, caches the shower under the response id and starts it. Each failure handler moves
 * the isChoose flag to the next source, swaps the new shower into the cache and starts it. The
 * isChoose flags on the shared source list are the only record of which source is current.
 */
package com.dd.jiasuqi.gameboost.ad

import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.gdt.GDTBannerAdManager
import com.dd.jiasuqi.gameboost.ad.gdt.GDTInterstitialAdManager
import com.dd.jiasuqi.gameboost.ad.gdt.GDTRewardAdManager
import com.dd.jiasuqi.gameboost.ad.gdt.GDTSplashAdManager
import com.dd.jiasuqi.gameboost.ad.growmore.AdBannerManager
import com.dd.jiasuqi.gameboost.ad.growmore.AdInterstitialManager
import com.dd.jiasuqi.gameboost.ad.growmore.AdRewardManager
import com.dd.jiasuqi.gameboost.ad.growmore.GMAdSplash
import com.dd.jiasuqi.gameboost.ad.growmore.startDownTime
import com.dd.jiasuqi.gameboost.ad.ksad.KsBannerAdManager
import com.dd.jiasuqi.gameboost.ad.ksad.KsInterstitialADAdManager
import com.dd.jiasuqi.gameboost.ad.ksad.KsRewardAdManager
import com.dd.jiasuqi.gameboost.ad.ksad.KsSplashAdManager
import com.dd.jiasuqi.gameboost.mode.ADIdsResp
import com.dd.jiasuqi.gameboost.ui.showLoadingAdData
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast

object AdShowManager {

    //当前的广告缓存列表
    val adCacheList = mutableMapOf<Int, AdShower?>()

    /**
     * Any exception, such as first() on an empty source list or a null MainActivity.mainActivity,
     * skips the ad and calls onFinish instead.
     */
    fun showOrCacheAd(
        adSource: ADIdsResp,
        layout: FrameLayout? = null,
        pair: Pair<Int, Int>? = null,
        onFinish: () -> Unit = {},
        onAdClose: () -> Unit = {}
    ) {
        "showOrCacheAd".logD()
        try {
            // Clearing every flag first leaves exactly one chosen source, which onLoadFailed
            // relies on to find the current position.
            adSource.source.forEach {
                it.isChoose = false
            }
            adSource.source.first().isChoose = true
            val adShow =
                selectAd(adSource.source.first(), adSource.ad_name, layout, onFinish).apply {
                    // The handler is attached before the shower is cached and started, so the
                    // shower already holds it when loading begins.
                    this?.onLoadFailed =
                        this@AdShowManager.onLoadFailed(adSource.source, adSource.ad_name, layout, onFinish = onFinish)
                }
            adCacheList[adSource.id] = adShow
            adShow?.showOrCacheAd(layout, adSource.source.first().ad_id, pair)
        } catch (e: Exception) {
            onFinish()
        }
    }

    /**
     * Does nothing when no shower is cached for the key or the cached value is null.
     */
    fun showCachedAd(key: Int) {
        adCacheList[key]?.showLoadedAd()
    }

    private fun onLoadFailed(
        source: List<ADIdsResp.AdSource>,
        adName: Int,
        layout: FrameLayout?,
        size: Pair<Int, Int>? = null,
        onFinish: () -> Unit = {}
    ): (String?) -> Unit {
        // Declared lateinit so the lambda can refer to itself; the identity check below uses that
        // reference to find the cache entry whose shower holds this exact handler.
        lateinit var handler: (String?) -> Unit
        handler = { str: String? ->
            "onLoadFailed source.size: ${source.size}".logD()
            "onLoadFailed source: $source".logD()
            //失败后再去加载数据
            if (source.size > 1) {
                // Example with three sources: after the first fails, index is 0, below lastIndex
                // 2, so source 1 becomes chosen; when source 2 later fails, index equals lastIndex
                // and the exhausted branch runs.
                val index = source.indexOfFirst { it.isChoose }
                if (index < source.lastIndex) {
                    val next = source[index + 1]
                    source[index].isChoose = false
                    next.isChoose = true
                    //首先判断当前的广告
                    val shower = selectAd(next, adName, layout, onFinish)?.apply {
                        this.onLoadFailed = this@AdShowManager.onLoadFailed(source, adName, layout, size, onFinish)
                    }
                    // The new shower takes the failed one's place in the cache before it starts.
                    adCacheList.entries.firstOrNull { it.value?.onLoadFailed === handler }?.setValue(shower)
                    shower?.showOrCacheAd(layout, next.ad_id, size)
                } else {
                    //广告全部被的加载失败，跳过广告
                    if (adName == 9) {
                        //拿不到广告关闭广告的loading页面
                        showLoadingAdData.value = false
                        startDownTime()
                    }
                    // A null or empty message shows no toast.
                    if (str.isNullOrEmpty().not()) str?.toast()
                }
            } else {
                // With a single source there is nothing to fall back to; unlike the exhausted
                // branch above, toast is called with true.
                if (adName == 9) {
                    //拿不到广告关闭广告的loading页面
                    showLoadingAdData.value = false
                    startDownTime()
                }
                if (str.isNullOrEmpty().not()) str?.toast(true)
            }
        }
        return handler
    }

    private fun selectAd(
        next: ADIdsResp.AdSource,
        adName: Int,
        layout: FrameLayout?,
        onFinish: () -> Unit = {}
    ): AdShower? {
        // ad_source 0 or 1 picks the growmore classes, 2 the ksad ones and 4 the gdt ones; any
        // other ad_source or adName gives null, which leaves no ad to show.
        return when (next.ad_source) {
            0, 1 -> {
                // Within each family, adName 1 builds the splash class, 2 and 5 the interstitial,
                // 3, 4, 6, 7, 8, 10 and 11 the banner, and 9 the reward class.
                when (adName) {
                    1 -> {
                        // Only the splash classes receive onFinish, and only this one also gets
                        // the layout; the !! throws when MainActivity.mainActivity is null, which
                        // is caught on the first attempt but not inside a fallback handler.
                        GMAdSplash(MainActivity.mainActivity!!, layout, onFinish)
                    }

                    2, 5 -> {
                        AdInterstitialManager(MainActivity.mainActivity!!)
                    }

                    3, 4, 6, 7, 8, 10, 11 -> {
                        AdBannerManager()
                    }

                    9 -> {
                        AdRewardManager(MainActivity.mainActivity!!)
                    }

                    else -> {
                        null
                    }
                }
            }

            2 -> {
                when (adName) {
                    1 -> {
                        KsSplashAdManager(MainActivity.mainActivity!!, onFinish)
                    }

                    2, 5 -> {
                        KsInterstitialADAdManager(MainActivity.mainActivity!!)
                    }

                    3, 4, 6, 7, 8, 10, 11 -> {
                        KsBannerAdManager()
                    }

                    9 -> {
                        KsRewardAdManager()
                    }

                    else -> {
                        null
                    }
                }
            }

            4 -> {
                when (adName) {
                    1 -> {
                        GDTSplashAdManager(MainActivity.mainActivity!!, onFinish)
                    }

                    2, 5 -> {
                        GDTInterstitialAdManager(MainActivity.mainActivity!!)
                    }

                    3, 4, 6, 7, 8, 10, 11 -> {
                        GDTBannerAdManager()
                    }

                    9 -> {
                        GDTRewardAdManager(MainActivity.mainActivity!!)
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                null
            }
        }
    }
}
