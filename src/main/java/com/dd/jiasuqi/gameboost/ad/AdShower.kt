/*
 * Base for ad wrappers: subclasses implement showing or caching an ad, while owners assign the
 * failure, cache-clearing and close callbacks. startReleaseDownTime schedules clearCache on the
 * main thread after a countdown.
 */
package com.dd.jiasuqi.gameboost.ad

import android.widget.FrameLayout
import com.dd.jiasuqi.gameboost.ad.growmore.releaseDownTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AdShower {
    var releaseJob: Job? = null
    var onLoadFailed: (String?)->Unit = {}
    var clearCache: ()->Unit = {}
    var adClose: ()->Unit = {}
    abstract fun showOrCacheAd(container: FrameLayout? = null, s: String, size: Pair<Int, Int>? = null)
    abstract fun showLoadedAd()
    fun startReleaseDownTime() {
        try {
            // Counts down one second per step and clears the cache when it reaches zero
            releaseJob = MainScope().launch {
                (releaseDownTime downTo 0).forEach {
                    delay(1000)
                    if (it == 0) clearCache()
                }
            }
            releaseJob?.invokeOnCompletion { releaseJob?.cancel() }
        } catch (e: Exception) {
        }
    }
}
