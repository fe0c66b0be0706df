package com.dd.jiasuqi.gameboost.ad.growmore

import android.annotation.SuppressLint

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.ui.currentGetReward
import com.dd.jiasuqi.gameboost.ui.nextReward
import com.dd.jiasuqi.gameboost.ui.videoTipsDialogShowState
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.logD

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
val releaseDownTime = 59 * 60
val videoAwardData = MutableStateFlow<AwardVideoInfoResp?>(null)
val lastWatchVideoCount = mutableStateOf(-1)
val watchBtnText = mutableStateOf("立即观看")
var hasWatchAd = false

/**
 * Counts down 30 to 0 at one step per second, about 31 seconds in all, showing the seconds left on
 * the button and restoring the default text on the last step.
 */
fun startDownTime(){
    val job = MainScope().launch {
        for (i in 30 downTo 0) {
            if (i > 0) {
                watchBtnText.value = "${i}s后再观看"
            } else {
                watchBtnText.value = "立即观看"
            }
            delay(1000)
        }
    }

    job.invokeOnCompletion {
        job.cancel()
    }

}

/**
 * 获取宝箱信息
 */
fun getAwardVideoInfo(){
    MainScope().launch {
        try {
            UserRepository().getAwardVideoInfo().let {
                when (it) {
                    is TMResult.Success<*> -> {
                        // Data of any other type ends the coroutine without touching any state.
                        val data = (it.data as? AwardVideoInfoResp) ?: return@launch
                        logD("getAwardVideoInfo : $data")
                        logD("lastWatchVideoCount : ${lastWatchVideoCount.value}")
                        videoAwardData.value = data
                        // lastWatchVideoCount starts at -1, so the first fetch always syncs it,
                        // but the dialog is checked only after an ad was watched.
                        if(lastWatchVideoCount.value < (videoAwardData.value?.user_watch_cnt?:0)){
                            lastWatchVideoCount.value = (videoAwardData.value?.user_watch_cnt?:-1)
                            if(hasWatchAd){
                                checkNeedTipsDialog()
                            }
                        }else{
                            // A lower server count is taken over silently, with no dialog.
                            if(lastWatchVideoCount.value > (videoAwardData.value?.user_watch_cnt?:0)){
                                lastWatchVideoCount.value = (videoAwardData.value?.user_watch_cnt?:-1)
                            }
                        }
                    }
                    is TMResult.Error -> {
                        it.exception.message
                    }
                }
            }

        }catch (e:Exception){
        }
    }

}

/**
 * 是否要提示宝箱开启成功
 */
fun checkNeedTipsDialog(){
    val data = videoAwardData.value?:return
    nextReward.value = data.videos_award.find {
        !it.is_watch
    }
    // The dialog shows only when the count equals the first entry's video_cnt.
    if(lastWatchVideoCount.value == data.videos_award.first().video_cnt){
        currentGetReward.value = data.videos_award.first()
        videoTipsDialogShowState.value = true
    }
}
