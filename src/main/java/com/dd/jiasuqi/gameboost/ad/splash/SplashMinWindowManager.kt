package com.dd.jiasuqi.gameboost.ad.splash

import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd

/**
 * The splash min window: a splash ad that shrinks into a small window instead of closing (the
 * ad reports it through GMSplashMinWindowListener). One shared instance keeps whether the current
 * splash does so, and the ad and views handed over before the app is entered.
 */
class SplashMinWindowManager private constructor() {
    interface AnimationCallBack {
        fun animationStart(animationType: Int)
        fun animationEnd()
    }

    private var supportSplashMinWindow = false
    private var splashAd: GMSplashAd? = null
    private var splashView: View? = null
    private var decorView: View? = null

    fun isSupportSplashMinWindow(): Boolean = supportSplashMinWindow

    fun setSupportSplashMinWindow(support: Boolean) {
        supportSplashMinWindow = support
    }

    fun setSplashInfo(splashAd: GMSplashAd, splashView: View, decorView: View) {
        this.splashAd = splashAd
        this.splashView = splashView
        this.decorView = decorView
    }

    /**
     * Takes the full-size splash view off the screen and reports the shrink as started and ended
     * at once (there is no animation); the caller then lets the ad show its small view in
     * container.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showMinWindow(
        splashAd: GMSplashAd,
        splashView: View,
        decorView: ViewGroup?,
        container: ViewGroup?,
        callback: AnimationCallBack
    ) {
        callback.animationStart(0)
        (splashView.parent as? ViewGroup)?.removeView(splashView)
        callback.animationEnd()
    }

    /** Drops the ad and views kept by setSplashInfo. */
    fun clearSplashStaticData() {
        splashAd = null
        splashView = null
        decorView = null
    }

    companion object {
        private val instance = SplashMinWindowManager()

        fun getInstance(): SplashMinWindowManager? = instance
    }
}
