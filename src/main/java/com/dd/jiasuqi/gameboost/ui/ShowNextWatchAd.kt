/*
 * If the user may still watch more reward videos, shows or loads the adData9 ad. The dialog closes
 * in every case.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.growmore.watchBtnText
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

class ShowNextWatchAd(
    private val currentWatchCount: Int,
    private val list: List<AwardVideoInfoResp.VideoAwardData>?,
    private val viewModel: UserCenterViewModel,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The last entry's video_cnt is the limit, and a null or empty list makes it 0, so no ad
        // is shown.
        val videoCnt = list?.lastOrNull()?.video_cnt ?: 0
        if (currentWatchCount < videoCnt
            && watchBtnText.value.contains("立即观看")
        ) {
            if (adData9 != null) {
                // showLoadingAdData stops a second request while one is still loading.
                if (!showLoadingAdData.value) {
                    showLoadingAdData.value = true
                    AdShowManager.showCachedAd(adData9!!.id)
                    logD(" showCachedAd(adData9!!.id))")
                    val adCacheList = AdShowManager.adCacheList
                    // If no cache entry exists for this id, the ad is requested through
                    // showOrCacheAd.
                    if (adCacheList[adData9!!.id] == null) {
                        AdShowManager.showOrCacheAd(adData9!!)
                        logD(" showOrCacheAd(adData9!!)")
                    }
                }
            } else {
                // With no ad data, a new fetch starts and the user is told that no video info was
                // found.
                viewModel.getAd()
                "没有获取到视频信息".toast(true)
            }
        }
        showDialog.value = false
    }
}
