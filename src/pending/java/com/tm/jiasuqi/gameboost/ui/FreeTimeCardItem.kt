/*
 * Renders a free-time card for a Compose lazy list: the remaining boost time, a watch-video task
 * with its progress, and the no-ad entitlement row with its expiry. The data comes from the
 * AwardVideoInfoResp passed in and from shared observable values (downTimeText, accStartTime,
 * delayMillis, speedRatio). Reading these during composition makes the card recompose when they
 * change. Taps go to two private companion helpers. One raises the caller-owned tips flag. The
 * other runs the login check, the quota check and the ad-start sequence.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ad.AdShowManager
import app.ad.AdSlots
import reward.downTimeText
import reward.tipsDialogShowing
import boost.accStartTime
import boost.delayMillis
import boost.speedRatio
import app.boost.viewmodel.UserCenterViewModel
import theme.AppColors
import app.user.AppSettings
import util.showToast
import util.NavigationUtils
import util.logDebug
import util.formatDate
import util.formatDateTime
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.AwardVideoInfoResp

/**
 * Holds everything the card needs from its caller. The state flag is owned outside and only ever
 * set to true here.
 */
class FreeTimeCardItem(
    private val viewModel: UserCenterViewModel,
    private val resp: AwardVideoInfoResp?,
    private val controller: NavHostController,
    private val state: MutableState<Boolean>
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list item
     * block. It lays out one Box for the task card, then a Row for the entitlement.
     */
    @Composable
    fun LazyItemScope.FreeTimeCard() {
        val list = resp?.videos_award
        // A null response counts as zero videos watched. With totalCnt also at 0, the button shows
        // the tomorrow label.
        val currentWatchCount = resp?.user_watch_cnt ?: 0
        // The last entry of videos_award is taken as the day's cap. An empty list, a null response
        // or a null list gives 0, which disables watching.
        val totalCnt = list?.lastOrNull()?.video_cnt ?: 0
        // Watching is offered only while quota remains and the shared countdown text contains the
        // ready label. This decides only the colours; the click handler repeats the same check
        // before acting.
        val availableWatch = currentWatchCount < totalCnt && downTimeText.value.contains("立即观看")
        // accStartTime is read as a count of minutes further down, and delayMillis as the
        // millisecond base it is added to.
        val seconds = accStartTime.value
        val currentTime = delayMillis.value
        val textRes = speedRatio.value

        "currentWatchCount ${currentWatchCount} ".logDebug()
        "list?.last()?.video_cnt ${list?.lastOrNull()?.video_cnt} ".logDebug()
        // The fixed 339 dp height sets the card's size, and the background image is stretched to
        // fill it with FillBounds.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(339.dp), contentAlignment = Alignment.TopStart
        ) {
            // 背景图
            Image(
                painter = painterResource(id = R.mipmap.ic_freetime_card_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // speedRatio is split as minutes into hours and minutes, so 135 gives 2时15分.
                // Division and remainder are done on Float, then truncated.
                androidx.compose.material3.Text(
                    "当前可加速时长：${(textRes.toFloat() / 60).toInt()}时${(textRes.toFloat() % 60).toInt()}分",
                    modifier = Modifier.padding(start = 23.dp, top = 50.dp),
                    color = Color(0xFF432F2E),
                    fontSize = 14.sp,
                    lineHeight = (14 * 1.5).sp
                )
                // The Column's weight(1f) pushes the button to the right edge. The button only
                // wraps its label.
                Row(
                    Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 17.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "看视频得加速时长($currentWatchCount/$totalCnt)",
                            fontSize = 17.sp,
                            lineHeight = 25.sp,
                            style = TextStyle(color = AppColors.primaryText(), fontWeight = FontWeight.Bold)
                        )
                        Text(
                            "*每天0点任务刷新",
                            fontSize = 12.sp,
                            modifier = Modifier.padding(top = 3.dp),
                            style = TextStyle(color = AppColors.secondaryText())
                        )
                    }
                    // Because indication is null, the button shows no ripple. The interaction
                    // source is remembered so it survives recomposition.
                    val interactionSource9 = remember { MutableInteractionSource() }
                    // The background switches between two gradients built from the same colours.
                    // The second one has half alpha (0x80) to show that watching is unavailable.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp)
                            .background(
                                brush = if (availableWatch)
                                    Brush.linearGradient(
                                        listOf(
                                            Color(0xFFCB2665),
                                            Color(0xFFFF899A)
                                        )
                                    )
                                else
                                    Brush.linearGradient(
                                        listOf(
                                            Color(0x80CB2665),
                                            Color(0x80FF899A)
                                        )
                                    ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clickable(
                                interactionSource = interactionSource9,
                                indication = null,
                                onClick = { onWatchAdClick(currentWatchCount, list, viewModel, controller) }
                            )
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center
                    )
                    {
                        // Once the count reaches the cap, the fixed tomorrow label replaces the
                        // countdown text. This also applies when the cap is 0 because the list was
                        // empty or null.
                        Text(
                            if (currentWatchCount >= totalCnt)
                                "明日再看"
                            else downTimeText.value,
                            fontSize = 14.sp,
                            style = TextStyle(
                                color = if (availableWatch)
                                    AppColors.primaryText()
                                else
                                    AppColors.secondaryText(),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                // The progress bar receives only the view model, not the response held here.
                VideoAwardProgress(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    viewModel = viewModel
                )
                // The policy notice is padded inside a Row, so it stays in the card's column flow
                // under the progress bar.
                Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(9.dp)) {
                    Text(
                        "因政策调整，时长奖励需完成视频播放或页面浏览，具体关注广告和宝箱倒计时等，否则无法获取时长",
                        modifier = Modifier.padding(horizontal = 17.dp),
                        color = Color(0x80F1F3FF),
                        fontSize = 12.sp
                    )
                }
            }
        }
        // Minutes are turned into milliseconds and added to the base. For example, 90 minutes adds
        // 90 × 60 × 1000 = 5,400,000 ms.
        val expirationMinutes = seconds
        // 处理超过1天（1440分钟）的显示逻辑
        val expirationText = when {
            // Zero or negative minutes fall through to the not-activated text. The row below then
            // hides the expiry label altogether.
            expirationMinutes > 0 -> {
                // Above 1440 minutes, only the date is shown; at 1440 or below, the date and time
                // are shown. For example, 2000 minutes uses formatDate, while 600 minutes uses
                // formatDateTime.
                if (expirationMinutes > 24 * 60) { // 超过1天
                    formatDate(
                        (currentTime + expirationMinutes * 60 * 1000)
                    )
                } else { // 1天以内
                    formatDateTime(
                        (currentTime + expirationMinutes * 60 * 1000)
                    )
                }
            }

            else -> "暂未开通"
        }
        // This row sits outside the card Box, so it is drawn below the 339 dp card rather than on
        // it.
        Row(
            Modifier
                .padding(horizontal = 17.dp)
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                "开通免广告权益",
                fontSize = 17.sp,
                lineHeight = 25.sp,
                style = TextStyle(color = AppColors.primaryText(), fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.weight(1f))
            // The Spacer before this label always takes the free width, so the expiry text and the
            // tips icon stay on the right even when the label is absent.
            if (expirationMinutes > 0) Text(
                "到期时间：$expirationText",
                fontSize = 12.sp,
                style = TextStyle(color = AppColors.secondaryText())
            )
            val interactionSource1 = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(id = R.mipmap.ic_charge_tips),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(12.dp)
                    .clickable(interactionSource = interactionSource1, indication = null) {
                        // Only sets the flag to true. Nothing in this code sets it back to false.
                        showTips(state)
                    }
            )
        }
    }

    /**
     * Private helpers used by the click lambdas above. They take every input as a parameter and do
     * not reach into the instance.
     */
    private companion object {
        private fun showTips(showTipsDialog: MutableState<Boolean>) {
            showTipsDialog.value = true
        }
        /**
         * Gets its inputs from the values captured at the last composition, but reads downTimeText
         * live at tap time.
         */
        private fun onWatchAdClick(currentWatchCount:Int,list: List<AwardVideoInfoResp.VideoAwardData>?,viewModel: UserCenterViewModel,navController: NavHostController) {
            // A user who is not logged in is sent to the login screen, and no quota or ad logic
            // runs.
            if (AppSettings.isLogin2) {
                // Recomputes the cap the same way as the composable, so an empty or null list
                // gives 0 and blocks watching.
                val totalCnt = list?.lastOrNull()?.video_cnt ?: 0
                if (currentWatchCount < totalCnt && downTimeText.value.contains("立即观看")) {
                    // Set before the ad slot is checked, so it is already true even when no ad is
                    // available and the fallback branch runs.
                    tipsDialogShowing = true
                    // With an ad slot present, any ad with that id is dismissed first, then a show
                    // or cache is started.
                    if (AdSlots.gameStartAd != null) {
                        // flagState guards against repeat taps. While it is true, further taps
                        // change nothing about the ad.
                        if (!flagState.value) {
                            flagState.value = true
                            AdShowManager.dismissAd(AdSlots.gameStartAd!!.id)
                            " showCachedAd(adData9!!.id))".logDebug()
                            // showOrCacheAd is only called when no loader is registered under the
                            // ad's id. If a loader exists, the dismiss above is the only ad call
                            // on this tap.
                            if (AdShowManager.loaders[AdSlots.gameStartAd!!.id]==null) {
                                AdShowManager.showOrCacheAd(AdSlots.gameStartAd!!)
                                " showOrCacheAd(adData9!!)".logDebug()
                            }
                        }
                    } else {
                        // Without an ad slot, ads are requested again and a toast is shown. The
                        // user has to tap again once loading finishes.
                        viewModel.loadAds()
                        "没有获取到视频信息".showToast(true)
                    }
                }
            } else {
                NavigationUtils.toLogin(navController)
            }
        }
    }
}
