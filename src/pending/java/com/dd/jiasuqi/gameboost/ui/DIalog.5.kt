package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

/**
 * Process-wide state. Any composable reading these recomposes when they change, and values survive
 * across screens.
 */
val nextReward: MutableState<AwardVideoInfoResp.VideoAwardData?> = mutableStateOf(null)
val NextVideoTipsDialogShowState: MutableState<Boolean> = mutableStateOf(false)



@Composable
fun NextWatchVideoTips(showDialog: MutableState<Boolean>){

    // Read from the global nextReward, so recomposition follows whoever last set it.
    val videoCount = nextReward.value?.video_cnt ?: 0
    // Starts as null until videoAwardData emits, so videos_award may be null on first composition
    // and is passed on to watchNowClick as is.
    val videoAward = videoAwardData.collectAsState(initial = null).value
    val videos_award = videoAward?.videos_award
    // A missing watch count is treated as 0 watched.
    val userWatchCnt = videoAward?.user_watch_cnt  ?:0
    val viewModel: UserCenterViewModel = viewModel()

    val text = buildAnnotatedString {
        append("继续观看")
        // Remaining count is videoCount minus userWatchCnt. With no nextReward and no award data
        // both default to 0 and the text shows 0. If userWatchCnt exceeds video_cnt the number
        // goes negative, since nothing clamps it.
        withStyle(style = SpanStyle(color = Colors.textColorBlue)) { append(" ${videoCount-userWatchCnt} ") }
        append("个视频可领取加速时长")
    }
    // Local checkbox state, seeded once from UserInfo. Toggling it never writes back to
    // UserInfo.chooseDoNotShowNextWatchTips anywhere in this function, so the choice lasts only
    // while this composition is alive.
    val doNotShowNextWatchTips = remember {
        mutableStateOf(UserInfo.chooseDoNotShowNextWatchTips)
    }
    // Shown only while NextVideoTipsDialogShowState is true and the persisted opt-out is unset.
    // Dismissal paths clear showDialog, not NextVideoTipsDialogShowState, so closing depends on
    // the caller linking the two.
    if(NextVideoTipsDialogShowState.value && !UserInfo.chooseDoNotShowNextWatchTips){
        // A back press or outside tap clears only the caller's flag.
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Box(modifier = Modifier
                .width(318.dp)
                .wrapContentHeight()
                .background(Colors.dialogBgGray,RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center) {
                Column(modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .padding(horizontal = 27.dp),
                    verticalArrangement =  Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(id = R.mipmap.ic_dialog_time_gift), contentDescription = "", modifier = Modifier.size(64.dp))
                    Text(text = text, color = Colors.text_F1F3FF, fontSize = 17.sp, fontWeight = FontWeight.W400)
                    Row(modifier = Modifier.padding(top = 28.dp), horizontalArrangement =  Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // Tapping the 16dp icon flips the local opt-out, and the icon swaps
                        // between chosen and unchosen images. The label beside it is not
                        // clickable.
                        Image(painter = painterResource(id = if(doNotShowNextWatchTips.value) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose), contentDescription = "", modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp)
                            .clickable(onClick = { doNotShowNextWatchTips.value = !doNotShowNextWatchTips.value }))
                        Text(text = "不再提示", color = Colors.text_F1F3FF, fontSize = 15.sp, fontWeight = FontWeight.W400)
                    }
                    Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement =  Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .border(1.5.dp, Colors.textColorBlue, CircleShape)
                                .clip(RoundedCornerShape(50.dp)) // 添加圆角效果
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { showDialog.value = false }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("取消",
                                style = TextStyle(
                                    color = Colors.textColorBlue,
                                    fontSize = 17.sp
                                ))
                        }
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(
                                    Colors.dialogBtnBg,
                                    shape = androidx.compose.foundation.shape.RoundedCornerShape(50.dp)
                                ) // 设置背景颜色和圆角
                                .clip(RoundedCornerShape(50.dp)) // 添加圆角效果
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { watchNowClick(userWatchCnt, videos_award, viewModel, showDialog) }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "立即观看",
                                style = TextStyle(
                                    color = Colors.white,
                                    fontSize = 17.sp, // 设置文字大小
                                )
                            )
                        }
                    }

                }
            }
        }
    }

}
