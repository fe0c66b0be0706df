/*
 * Shows the post-acceleration feedback page and its low-score bottom sheet, with the top-level
 * starRating state carrying the chosen score between them. FeedbackScreen draws a summary card
 * with acceleration duration, average ping and the SpeedTester avgLossText value, then a row of
 * five tappable stars. A tap on stars 1–3 stores the score and asks BottomSheetController to show
 * SheetContent.Feedback, whose FeedbackBottomDialog reads the same starRating to pick its icon,
 * text and star count. Taps on stars 4–5 keep the score on Huawei or Honor devices; on other
 * brands they leave the page and call QQUtil.openQQ2.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import acc.accTimes
import acc.serverData
import app.boost.viewmodel.AccViewModel
import app.boost.viewmodel.UserCenterViewModel
import accbtn.arrowBackTopBar
import theme.AppColors
import app.util.JsonUtil
import app.util.SpeedTester
import util.deviceBrand
import util.formatDuration
import qq.QQUtil
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.navHostControllerLocal

/**
 * Global score shared by both composables; 0 means no star chosen yet, so the page starts with all
 * stars empty and the rating prompt shown. Being top-level, it lives as long as the process, so a
 * later visit to the page starts from the previous score.
 */
val starRating = mutableStateOf(0)

@Composable
fun FeedbackScreen() {
    // viewModel() scopes AccViewModel to the current ViewModelStoreOwner; in this screen it is
    // used only to call onStarClicked.
    val accViewModel: AccViewModel = viewModel()
    val navController = navHostControllerLocal.current
    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.pageBackground()), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            arrowBackTopBar("", actions = { })
            Box(
                modifier = Modifier.padding(top = 92.dp, start = 16.dp, bottom = 8.dp, end = 16.dp)
                    .fillMaxWidth().height(233.dp), contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_feedback_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    imageloader.Image(
                        url = serverData?.game_icon ?: "",
                        contentDescription = "",
                        modifier = Modifier.padding(top = 32.dp).size(54.dp).clip(RoundedCornerShape(12.dp))
                    )
                    Text(
                        text = "感谢您对TM加速器的使用~",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFB5BEC2),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Called with no arguments, so the defaults supply the duration icon, its
                        // label and the formatted accTimes value.
                        ResultItem()
                        // Ping gets an "ms" suffix, while the third item shows avgLossText as it
                        // is, with no unit added.
                        ResultItem(
                            R.mipmap.ic_feedback_result_2,
                            "平均延迟",
                            SpeedTester.avgPing.toString() + "ms"
                        )
                        ResultItem(
                            R.mipmap.ic_feedback_result_3,
                            "平均提速",
                            SpeedTester.avgLossText.toString()
                        )
                    }
                }
            }
            // Scores 0 to 3 all keep the rating prompt, because a low score is answered by the
            // bottom sheet instead; only scores above 3 switch to the satisfaction line.
            if (starRating.value <= 3) {
                Text(
                    text = "请点星星为加速器评个分吧~", color = AppColors.titleText(), fontSize = 17.sp, fontWeight = FontWeight.Bold
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // In this branch the score is above 3, so 4 gets the four-star head icon and
                    // any other value gets the five-star one.
                    Image(
                        painter = painterResource(id = if (starRating.value == 4) R.mipmap.ic_feedback_4_star_head else R.mipmap.ic_feedback_5_star_head),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    // The final else repeats the four-star text, so a value above 5 would show the
                    // milder message rather than the five-star one.
                    Text(
                        text = " " + if (starRating.value == 4) "比较满意，继续改善！" else if (starRating.value == 5) "非常满意，五星好评！" else "比较满意，继续改善！",
                        color = AppColors.contentText(),
                        fontSize = 17.sp
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Star i is filled when i <= score. For example, score 3 fills stars 1–3 and
                // leaves 4 and 5 empty, and score 0 leaves all five empty.
                for (i in 1..5) {
                    val resId = if (i <= starRating.value) {
                        R.mipmap.ic_feedback_star_fill
                    } else {
                        R.mipmap.ic_feedback_star_empty
                    }
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp).clickable {
                            // The tap is reported before any branching, so every star tap is
                            // counted whatever the outcome.
                            accViewModel.onStarClicked()
                            // A low score is written before the sheet is made visible, so
                            // FeedbackBottomDialog reads the new score when it composes.
                            if (i <= 3) {
                                starRating.value = i
                                BottomSheetController.sheetContent.value = SheetContent.Feedback
                                BottomSheetController.sheetVisible.value = true
                            } else if (deviceBrand().lowercase() == "huawei") {
                                // Huawei and Honor devices only keep the rating
                                starRating.value = i
                            } else if (deviceBrand().lowercase() == "honor") {
                                starRating.value = i
                            } else {
                                // For scores 4 and 5 on other brands the score is never stored:
                                // the page is popped and QQUtil.openQQ2 is called with the app's
                                // package name. The !! throws a NullPointerException if
                                // MainActivity.currentActivity is null at tap time.
                                navController.popBackStack()
                                QQUtil.openQQ2(MainActivity.currentActivity!!, "com.tm.jiasuqi.gameboost")
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The RowScope receiver lets the column use weight(1f), so the three items in FeedbackScreen's row
 * each take a third of the width. The value default is evaluated at each call, so it reflects
 * accTimes.value at composition time.
 */
@Composable
fun RowScope.ResultItem(
    iconResId: Int = R.mipmap.ic_feedback_result_1,
    label: String = "加速时长",
    value: String = formatDuration(accTimes.value).toString()
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            // The leading space keeps the label apart from the icon, the same way the rating texts
            // do.
            Text(
                text = " $label",
                color = AppColors.labelText(),
                fontSize = 12.sp
            )
        }
        Text(
            text = value,
            color = AppColors.titleText(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun FeedbackBottomDialog() {
    rememberCoroutineScope()
    val userCenterViewModel: UserCenterViewModel = viewModel()
    // The Unit key runs the load once each time the dialog enters composition, not on every
    // recomposition. The callback is empty; the result is read from qqInfo only when the group
    // button is tapped.
    LaunchedEffect(Unit) {
        userCenterViewModel.loadQqInfo {  }
    }
    // The Box is 426dp tall, but its background is 413dp and aligned to the bottom. That leaves a
    // 13dp strip at the top, where the TopCenter star row of 26dp stars sits half over the sheet's
    // upper edge.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .height(426.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Corner radii given as Float are in pixels, not dp, so the visible rounding changes with
        // screen density.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(413.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(listOf(Color(0xF12E3F47), Color(0xF126333A))),
                    RoundedCornerShape(topStart = 50f, topEnd = 50f)
                )
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 13.dp, end = 13.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // The sheet only opens for scores 1–3. A score of 3 uses the three-star head icon,
                // and 1 and 2 share the one-star head icon.
                Image(
                    painter = painterResource(id = if (starRating.value == 3) R.mipmap.ic_feedback_3_star_head else R.mipmap.ic_feedback_1_star_head),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                // A score of 1 gets the strongest complaint and 2 the dissatisfied line; 3, or any
                // other value, falls through to the "average" text.
                Text(
                    text = " " + if (starRating.value == 1) "效果非常差！" else if (starRating.value == 2) "不满意，加速效果较差！" else "加速效果一般",
                    color = AppColors.contentText(),
                    fontSize = 17.sp
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = "遇到问题立即反馈", color = AppColors.contentText(), fontSize = 14.sp, fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.width(239.dp)
                    .height(40.dp)
                    .background(AppColors.buttonBackground(), CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        SupportChatLauncher.openSupportChat()
                    }, contentAlignment = androidx.compose.ui.Alignment.Center) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_acc_feedback_kefu),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = "联系在线客服",
                        color = AppColors.contentText(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier.width(239.dp)
                    .height(40.dp)
                    .background(AppColors.buttonBackground(), CircleShape)
                    .clickable {
                        // If qqInfo is null, nothing happens. Otherwise a null at any step of
                        // it.value?.qq?.qq_server passes null to joinQqGroup, for example when the
                        // group button is tapped before loadQqInfo has filled the value.
                        userCenterViewModel.qqInfo?.let {
                            JsonUtil.joinQqGroup(it.value?.qq?.qq_server)
                        }
                    }, contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_acc_feedback_qq),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = "加入Q群立即反馈",
                        color = AppColors.contentText(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // One filled star per rating point above the dialog
        Row(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Counts down from the score to 1, so a score of 3 draws three stars and a score of 0
            // draws none; i itself is not used.
            for (i in starRating.value downTo 1) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_feedback_star_fill),
                    contentDescription = "",
                    modifier = Modifier.size(26.dp)
                )
            }
        }
    }
}
