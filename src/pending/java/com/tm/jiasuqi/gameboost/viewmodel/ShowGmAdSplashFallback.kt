/*
 * Calls the fallback only when SplashAdStatus reports no splash ad loaded; otherwise it does
 * nothing.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import ads.SplashAdStatus

class ShowGmAdSplashFallback(private val onFallback: () -> Unit) {

    suspend operator fun invoke() {
        if (!SplashAdStatus.isAdLoaded()) {
            onFallback()
        }
    }
}
