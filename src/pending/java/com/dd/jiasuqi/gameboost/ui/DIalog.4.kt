/*
 * Holds the on/off flags and the Compose dialogs for the accelerator's prompts: no game data yet,
 * expired membership, stopping a running boost, and no boost time left. Each flag is a top-level
 * MutableState, so any code can show a dialog by setting it to true, and the composables recompose
 * when it changes. Each dialog hands its flag to CommonDialog and fills in the icon, text and
 * button actions.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.getAdData7
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.launch

/**
 * 告知用户当前没有游戏加速信息，
 * 无需更新，直接点击加速即可
 **/
val showUpdateOrAccTips: MutableState<Boolean> = mutableStateOf(false)

/**
 * The cancel button clears showUpdateOrAccTips, but the confirm button only calls syncConfig and
 * does not reset the flag here.
 */
@Composable
 fun updateOrAccTips() {
    CommonDialog(showUpdateOrAccTips) {
        icon = R.mipmap.ic_dialog_info
        title = "温馨提示"
        context = "当前没有游戏加速信息，点击加速"
        posBtnText = "立即加速"
        posBtnClick = {
            syncConfig()
        }
        negBtnText = "取消"
        negBtnClick = {
            showUpdateOrAccTips.value = false
        }
    }
}

/**
 * 会员到期弹窗
 */
val showVipEndDialogState: MutableState<Boolean> = mutableStateOf(false)

/**
 * getAdData7 is called on every recomposition while the flag is true, not just once when the
 * dialog opens.
 */
@Composable
 fun VipEndDialog() {
    if (showVipEndDialogState.value) {
        getAdData7()
        CommonDialog(showState = showVipEndDialogState) {
            vipEndDialogContent()
        }
    }
}

/**
 * 是否停止加速确认弹窗
 */
val showStopAccTipsState: MutableState<Boolean> = mutableStateOf(false)
/**
 * posBtnClick reads this at click time, so callers should store the target server before showing
 * the dialog; otherwise the default empty ServerData is passed.
 */
val accStopGame: MutableState<ServerData> = mutableStateOf(ServerData())

@Composable
fun StopAccTips() {
    if (showStopAccTipsState.value) {
        // The view model is only requested while the dialog is showing, because it is fetched
        // inside the if block.
        val model = androidx.lifecycle.viewmodel.compose.viewModel<AccViewModel>()
        CommonDialog(showState = showStopAccTipsState) {
            icon = R.mipmap.ic_dialog_warning
            title = "温馨提示"
            context = "切换加速将断开已加速的游戏，是否要继续加速？"
            posBtnText = "继续加速"
            posBtnClick = {
                model.stopAcc(getCurrentActivity(), accStopGame.value, true)
            }
            negBtnText = "取消"
            negBtnClick = {
                showStopAccTipsState.value = false
            }
        }
    }
}

/**
 * 会员余额不足无法加速对话框
 */
val payDialogShowState: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun PayDialog() {
    val localNavHostController: NavHostController = localNavController.current
    val scope = rememberCoroutineScope()
    // If no reward data has arrived yet, rewardData is null, so awardData is null and the watch
    // count falls back to 0.
    val rewardData = videoAwardData.collectAsState().value
    val awardData = rewardData?.videos_award
    val currentWatchCount = rewardData?.user_watch_cnt ?: 0
    CommonDialog(showState = payDialogShowState, flag = true) {
        title = "温馨提示"
        context = "当前没有加速时长"
        posBtnText = "立即获取"
        // The click uses the count and award data from the latest recomposition and runs in a
        // scope tied to this composable.
        posBtnClick = {
            scope.launch {
                openWatchRewardVideoPage(
                    currentWatchCount,
                    awardData,
                )
            }
        }
    }
}

val videoTipsDialogShowState: MutableState<Boolean> = mutableStateOf(false)
/**
 * Both reward holders start as empty VideoAwardData objects until other code assigns them.
 */
val nextReward: MutableState<AwardVideoInfoResp.VideoAwardData> = mutableStateOf(AwardVideoInfoResp.VideoAwardData())
val currentGetReward: MutableState<AwardVideoInfoResp.VideoAwardData> = mutableStateOf(AwardVideoInfoResp.VideoAwardData())
val NextVideoTipsDialogShowState: MutableState<Boolean> = mutableStateOf(false)
