package com.tm.jiasuqi.gameboost.viewmodel

import ads.SplashAdStatus
import com.tm.jiasuqi.gameboost.util.i
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShowGmAdSplashTimeout(
    private val onFallback: () -> Unit
) {

    // After 6 s, fall back if the splash ad still has not loaded.
    suspend operator fun invoke() {
        // The fallback check runs once, after a fixed 6000 ms wait; a later ad load is not
        // rechecked.
        delay(6000)
        i("splash", "6s计时 是否加载到广告${SplashAdStatus.isAdLoaded()}")
        // Runs the fallback on the main dispatcher, so the callback may touch UI state.
        withContext(Dispatchers.Main) {
            ShowGmAdSplashFallback(onFallback).invoke()
        }
    }
}
