package com.dd.jiasuqi.gameboost.viewmodel

import androidx.annotation.Keep

/**
 * Kept so minification leaves the subclass names intact.
 */
@Keep
sealed class SplashViewData {
    object Default : SplashViewData()

    object GMAd : SplashViewData()

    object SelfAd : SplashViewData()
}
