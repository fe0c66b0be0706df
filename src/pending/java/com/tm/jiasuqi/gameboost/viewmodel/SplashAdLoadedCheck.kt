/*
 * Calls onTimeout only if SplashState.splashLoaded is still false at the moment it runs;
 * SplashTimeoutCoroutine invokes it on the main dispatcher.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.ad.sdk3.SplashState
import kotlinx.coroutines.CoroutineScope

class SplashAdLoadedCheck(private val onTimeout: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!SplashState.splashLoaded) {
            onTimeout()
        }
    }
}
