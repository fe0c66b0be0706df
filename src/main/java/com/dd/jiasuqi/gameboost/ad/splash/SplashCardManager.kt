package com.dd.jiasuqi.gameboost.ad.splash

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd

/**
 * The splash card: a small card of the splash ad that stays in the app after the splash ends.
 * The GroMore splash ad offers no card, so none is set up or shown: canShowInnerActivityCard is
 * false and GMAdSplash always goes on into the app when the splash ends.
 */
class SplashCardManager {
    interface Callback {
        fun onSplashCardClick()
        fun onSplashCardClose()
        fun onSplashCardStart()
        fun onSplashClickEyeClick()
    }

    @Suppress("UNUSED_PARAMETER")
    fun init(activity: Activity, splashAd: GMSplashAd?, container: ViewGroup?, callback: Callback) {
        // No card to set up.
    }

    fun canShowInnerActivityCard(): Boolean = false

    companion object {
        private val instance = SplashCardManager()

        fun getInstance(): SplashCardManager? = instance
    }
}
