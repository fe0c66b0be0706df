/*
 * Handles confirmation of the video tips dialog. With a next reward count of zero it only hides
 * the dialog. Otherwise it scrolls the shared pager to page 2 and navigates to the single-top main
 * route. It then starts loading the rewarded ad only when watches are below the last tier's video
 * count, the shared button text contains 立即观看, an ad entry exists and no load is already showing.
 * The dialog is hidden in both branches.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.growmore.watchBtnText
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.viewmodel.pagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoTipsDialogConfirm(
    private val nextRewardCnt: Int,
    private val scope: CoroutineScope,
    private val currentWatchCount: Int,
    private val list: List<AwardVideoInfoResp.VideoAwardData>?,
) : () -> Unit {
    override fun invoke() {
        if (nextRewardCnt == 0) {
            videoTipsDialogShowState.value = false
        } else {
            scope.launch {
                pagerState.scrollToPage(2)
            }
            MainActivity.appNavController?.navigate("main") {
                launchSingleTop = true
                popUpTo("main")
            }
            // An empty or null list gives a cap of 0, so no ad is started.
            val cnt = list?.lastOrNull()?.video_cnt ?: 0
            // Example: tiers ending at video_cnt 5 with 3 watches done gives 3 < 5, so loading may
            // start.
            if (currentWatchCount < cnt && watchBtnText.value.contains("立即观看")) {
                if (adData9 != null) {
                    if (!showLoadingAdData.value) {
                        //这里转圈圈去加载激励广告
                        showLoadingAdData.value = true
                        AdShowManager.showCachedAd(adData9!!.id)
                        // If the cache has no entry for this ad id, showOrCacheAd is also called
                        // with the ad data.
                        if (AdShowManager.adCacheList[adData9!!.id] == null) {
                            AdShowManager.showOrCacheAd(adData9!!)
                        }
                    }
                }
            }
            videoTipsDialogShowState.value = false
        }
    }
}
