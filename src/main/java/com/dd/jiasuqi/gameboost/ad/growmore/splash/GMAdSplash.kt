/*
 * Loads a splash ad through TTAdSdk, shows it, and calls enterApp once the ad fails or closes.
 * showOrCacheAd starts loadSplashAd, which sizes the AdSlot from the given layout. A successful
 * render passes the ad to showSplashAd, which attaches listeners and shows it in mSplashContainer.
 * When shown, it sets the shared hasLoadGMADAd flag and hides the loading text.
 */
package com.dd.jiasuqi.gameboost.ad.growmore.splash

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

class GMAdSplash constructor(
    private val activity: FragmentActivity,
    private val mSplashContainer: FrameLayout?,
    val enterApp: () -> Unit
) : AdShower() {

    /**
     * layout must be non-null or !! throws, and a view not yet laid out reports a 0 by 0 size.
     */
    fun buildSplashAdslot(id: String, layout: FrameLayout?): AdSlot {
        return AdSlot.Builder()
            .setCodeId(id) //广告位id
            .setImageAcceptedSize(layout!!.width, layout.height) // 广告大小
            .build()
    }

    /**
     * Does nothing, because display happens in showSplashAd from the render callback.
     */
    override fun showLoadedAd() {
    }

    /**
     * pair is ignored, and nothing is cached: the ad loads and shows at once.
     */
    override fun showOrCacheAd(layout: FrameLayout?, adUnitId: String, pair: Pair<Int, Int>?) {
        loadSplashAd(activity, layout, adUnitId)
    }

    fun loadSplashAd(act: Activity, layout: FrameLayout?, id: String) {
        //创建TTAdNative对象
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(act)
        //请求广告
        mTTAdNative.loadSplashAd(buildSplashAdslot(id, layout), object : TTAdNative.CSJSplashAdListener {
            // Load failure still calls enterApp, so startup continues without an ad.
            override fun onSplashLoadFail(error: CSJAdError?) {
                enterApp()
            }

            override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                // Shows in mSplashContainer, not the layout that only sized the slot.
                showSplashAd(splashAd, mSplashContainer) //展示广告，并传入广告展示的容器
            }

            override fun onSplashRenderFail(splashAd: CSJSplashAd?, error: CSJAdError?) {
                enterApp()
            }

            override fun onSplashLoadSuccess() {
            }
        }, 3500) //设置超时时间
    }

    /**
     * A null ad does nothing, and a null group gets the listener but shows no view.
     */
    fun showSplashAd(ad: CSJSplashAd?, group: ViewGroup?) {
        ad?.run {
            setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdShow(shownAd: CSJSplashAd?) {
                    //广告展示回调
                    val mediationManager = this@run.mediationManager
                    if (mediationManager != null && mediationManager.showEcpm != null) {
                        mediationManager.showEcpm.ecpm
                        mediationManager.showEcpm.sdkName
                        mediationManager.showEcpm.slotId
                    }

                    hasLoadGMADAd = true

                    showLoadingText.value = false
                }

                // Every close, whatever its closeType, goes on to enterApp.
                override fun onSplashAdClose(closedAd: CSJSplashAd?, closeType: Int) {
                    //广告关闭回调
                    enterApp()
                }

                override fun onSplashAdClick(clickedAd: CSJSplashAd?) {
                    //广告点击回调
                }
            })
            group?.let { showSplashView(it) }
        }
    }
}
