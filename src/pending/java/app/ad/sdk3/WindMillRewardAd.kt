/*
 * Fetches reward-video info on the main scope, stores it in shared state, and reconciles a locally
 * remembered watch count with the server's count. When that count rises while tipsDialogShowing is
 * set, refreshAwardVideos picks the next unwatched video and the award entry matching the new
 * count, then shows a message. startDownTime separately drives a 30-second countdown label.
 */
package app.ad.sdk3

import androidx.compose.runtime.mutableStateOf

import app.user.UserRepository
import app.util.log
import app.util.showMessage

import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.tm.jiasuqi.gameboost.ui.AccUiState

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

var tipsDialogShowing = false
val awardVideoInfo = MutableStateFlow<AwardVideoInfoResp?>(null)
/**
 * Starts at -1, so the first fetch with any non-negative server count counts as a rise, e.g. -1 <
 * 0.
 */
val lastWatchVideoCount = mutableStateOf(-1)

val downTimeText = mutableStateOf("立即观看")

val resetIntervalSeconds : Int = 3540
fun refreshAwardVideos() {
    // 1: 没有匹配到奖励, 2: 已匹配到奖励
    var has_new_award :Int = 1

    // Does nothing until a fetch has stored info; the next award is the first unwatched entry, or
    // null if all are watched.
    awardVideoInfo.value?.let { info ->
        AccUiState.nextVideoAwardState().value = info.videos_award.firstOrNull{!it.is_watch}

        info.videos_award.forEachIndexed { _, videoAwardData ->
            log("lastWatchVideoCount.value " + lastWatchVideoCount.value)
            log("videoAwardData.video_cnt " + videoAwardData.video_cnt)

            // Every entry whose video_cnt equals the watch count is assigned, so with duplicates
            // the last match wins.
            if (lastWatchVideoCount.value == videoAwardData.video_cnt) {
                AccUiState.videoTipsDialogShowState().value = videoAwardData
                has_new_award = 2
                log(" videoTipsDialogShowState.value = true")
            }
        }

        if(has_new_award != 1){
            showMessage("已获得" + AccUiState.videoTipsDialogShowState().value?.award +"小时时长", isReceiver = true)
        }

    }
}

fun fetchAwardVideoInfo() {
    MainScope().launch {
        try {
            val result = UserRepository().getAwardVideoInfo()

            if (result != null) {

                when (result) {
                    is TMResult.SuccessResult -> {

                        val tmp = result.value
                        if (tmp != null) {
                            log("getAwardVideoInfo : ${tmp}")
                            log("lastWatchVideoCount : ${lastWatchVideoCount.value}")

                            awardVideoInfo.value = tmp

                            // On a rise the new count is stored and matched against awards only
                            // while the tips dialog is flagged as showing.
                            if (lastWatchVideoCount.value < (awardVideoInfo.value?.user_watch_cnt ?: 0)) {

                                lastWatchVideoCount.value = awardVideoInfo.value?.user_watch_cnt ?: -1
                                if(tipsDialogShowing){
                                    refreshAwardVideos()
                                }

                            } else if(lastWatchVideoCount.value > (awardVideoInfo.value?.user_watch_cnt ?: 0) ) {

                                // A drop only resyncs the local count and shows no award.
                                lastWatchVideoCount.value = awardVideoInfo.value?.user_watch_cnt ?: -1

                            }
                        }

                    }
                    is TMResult.ErrorResult -> {
                        val error = result.error
                        val message = error.message
                    }
                }
            }
        } catch (_: Exception) {

        }

    }
}

fun startDownTime() {
    val job = MainScope().launch {
        // Steps from 30 to 0 once per second, so the ready text returns after about 30 seconds;
        // each call starts its own loop on the same label.
        for (i in 30 downTo 0) {
            if(i>0)
            {
                downTimeText.value = "${i}s后再观看"
            }
            else
            {
                downTimeText.value = "立即观看"
            }
            delay(1000)
        }
    }
    // 任务结束后取消任务
    job.invokeOnCompletion { job.cancel() }
}
