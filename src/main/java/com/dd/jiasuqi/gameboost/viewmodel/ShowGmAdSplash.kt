/*
 * Shows a splash ad in the given container; if hasLoadGMADAd is still false after five seconds,
 * enter runs on the main thread.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import android.widget.FrameLayout

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.splash.GMAdSplash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 显示GM广告闪屏，5秒内未加载到广告则直接进入
 */
fun CoroutineScope.showGmAdSplash(splashView: FrameLayout?, enter: () -> Unit) {
    // A null activity or container returns early, so enter is never called.
    val mainActivity = MainActivity.mainActivity ?: return
    val gmAdSplash = GMAdSplash(mainActivity, splashView ?: return, enter)
    gmAdSplash.showSplashAd()
    launch {
        delay(5000)
        withContext(Dispatchers.Main) {
            if (!gmAdSplash.hasLoadGMADAd) {
                enter()
            }
        }
    }
}
