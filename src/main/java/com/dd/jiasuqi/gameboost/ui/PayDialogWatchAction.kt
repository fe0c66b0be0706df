/*
 * Runs showPayPage in the caller's scope without waiting for it, so navigation to main happens
 * right away. The reward ad starts only if both the count check and the button-text check pass,
 * and showLoadingAdData blocks repeat clicks while an ad is loading.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.growmore.watchBtnText
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action for the pay dialog's watch button. It launches showPayPage (hide the sheet, pager
 * to page 2), returns to "main", then may start a reward ad.
 */
internal class PayDialogWatchAction(
    private val scope: CoroutineScope,
    private val currentWatchCount: Int,
    private val list: List<AwardVideoInfoResp.VideoAwardData>?,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            showPayPage()
        }
        MainActivity.appNavController?.navigate("main") {
            launchSingleTop = true
            popUpTo("main")
        }
        // The limit is the last entry's video_cnt, and a null or empty list gives 0, so no ad
        // starts. For example, 2 watched of a limit of 3 passes this check.
        val netVideoCnt = list?.lastOrNull()?.video_cnt ?: 0
        if (currentWatchCount < netVideoCnt && watchBtnText.value.contains("立即观看")) {
            adData9?.let {
                if (!showLoadingAdData.value) {
                    showLoadingAdData.value = true
                    AdShowManager.showCachedAd(adData9!!.id)
                    // When the cache has no entry for adData9's id, showOrCacheAd is called as a
                    // fallback.
                    if (AdShowManager.adCacheList[adData9!!.id] == null) {
                        AdShowManager.showOrCacheAd(adData9!!)
                    }
                }
            }
        }
    }
}
