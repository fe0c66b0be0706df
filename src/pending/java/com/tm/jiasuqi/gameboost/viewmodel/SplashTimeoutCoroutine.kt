/*
 * Waits six seconds, logs whether the splash ad has loaded, and then on the main dispatcher calls
 * onTimeout if it still has not.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.ad.sdk3.SplashState
import util.logWithTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashTimeoutCoroutine(
    private val onTimeout: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the enclosing scope during this delay skips both the log and the onTimeout
        // check.
        delay(6000)
        logWithTag("splash", "6s计时 是否加载到广告${SplashState.splashLoaded}")

        // 回到主线程调用
        val home = SplashAdLoadedCheck(onTimeout)
        // The loaded flag is read again after the switch, so a load that finishes after the log
        // still suppresses onTimeout.
        withContext(Dispatchers.Main, home)
    }
}
