/*
 * Handles the watch button of a video tip dialog, acting only while the shared button text
 * contains 立即观看. If an ad entry exists and no load is showing, it hides the passed dialog, raises
 * the loading flag and requests the ad. Otherwise it shows a toast.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.growmore.watchBtnText
import com.dd.jiasuqi.gameboost.util.toast

class VideoWatchTipDialogAction(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (watchBtnText.value.contains("立即观看")) {
            if (adData9 != null && !showLoadingAdData.value) {
                //这里转圈圈去加载激励广告
                showDialog.value = false
                showLoadingAdData.value = true
                AdShowManager.showOrCacheAd(adData9!!)
                if (AdShowManager.adCacheList[adData9!!.id] == null) {
                    AdShowManager.showOrCacheAd(adData9!!)
                }
            } else {
                "没有获取到视频信息".toast(true)
            }
        }
    }
}
