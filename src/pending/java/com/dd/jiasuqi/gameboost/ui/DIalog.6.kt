package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.ui.theme.Colors

val videoTipsDialogShowState = mutableStateOf(false)

val nextReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)
val currentGetReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)

@Composable
fun videoTipsDialog() {
    // A null nextReward is read as 0, and 0 drives both the final-tier message and the "好的" button
    // label, so the two always switch together.
    val nextRewardCnt = nextReward.value?.video_cnt ?: 0
    val currentGetRewardCnt = currentGetReward.value?.video_cnt
    // Nothing to show until a reward has been granted
    if (currentGetRewardCnt == null) {
        return
    }
    // rememberCoroutineScope is only called inside this branch, so the scope is created when the
    // dialog opens and cancelled when it closes, along with anything launched from the award
    // click.
    if (videoTipsDialogShowState.value){
        val coroutineScope = rememberCoroutineScope()
        // The dismiss request is ignored, so back press and outside taps do not close the dialog.
        // Only the close icon below clears videoTipsDialogShowState.
        Dialog(onDismissRequest = {

        }) {
            // This collects the shared award flow inside the dialog, so tier progress redraws when
            // the data updates while the dialog is open.
            val videoAwardDataNew = videoAwardData.collectAsState()

            val videoAwardInfos = videoAwardDataNew.value?.videos_award
            // A missing user_watch_cnt counts as 0 watched, so every tier item renders as not yet
            // reached.
            val userWatchCount = videoAwardDataNew.value?.user_watch_cnt ?: 0
            Column(
                modifier = Modifier.width(342.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .width(342.dp)
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The gift box uses zIndex 2 and the card below starts 63dp down, so the top
                    // of the 119dp image overlaps the card.
                    AsyncImage(
                        model = R.mipmap.ic_giftbox_dialog,
                        contentDescription = "",
                        modifier = Modifier
                            .zIndex(2f)
                            .size(width = 119.dp, height = 119.dp)
                    )

                    Column(
                        modifier = Modifier
                            .padding(top = 63.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                            .fillMaxWidth()
                            .background(
                                Colors.dialogBgGray,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 12.dp)
                            .padding(top = 50.dp, start = 0.dp, bottom = 24.dp, end = 0.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = "成功获得加速时长",
                            color = Colors.text_F1F3FF,
                            fontSize = 17.sp
                        )
                        // A null award shows as "0小时" instead of failing.
                        Text(
                            text = "${currentGetReward.value?.award ?: 0}小时",
                            color = Colors.textColorBlue,
                            fontSize = 36.sp,
                            lineHeight = 54.sp
                        )
                        Column(
                            modifier = Modifier
                                .padding(top = 10.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                                .fillMaxWidth()
                                .background(
                                    Color(0xFF253842),
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .padding(top = 20.dp, start = 0.dp, bottom = 16.dp, end = 0.dp)
                                .padding(horizontal = 14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // nextRewardCnt falls back to 0 when nextReward is null, so a missing
                            // next tier shows the "come back tomorrow" text. Otherwise the
                            // remaining count is next tier's video_cnt minus the granted tier's,
                            // e.g. 5 - 3 = 2 more videos.
                            Text(
                                text = if (nextRewardCnt==0) "已获得全部加速时长，明天再来吧" else "再看${nextRewardCnt - currentGetRewardCnt}个视频，再得${nextReward.value?.award}小时加速时长",
                                modifier = Modifier.fillMaxWidth(),
                                color = Colors.text_F1F3FF,
                                fontSize = 15.sp
                            )
                            Row(
                                modifier = Modifier
                                    .padding(top = 18.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The award list is collected again here rather than reusing
                                // videoAwardInfos. With a null list this row is left empty and
                                // nothing is drawn.
                                videoAwardData.collectAsState().value?.videos_award?.forEach {
                                    BoxTimeDialogItem(it, userWatchCount)
                                }
                            }

                            Box(
                                modifier = Modifier
                                    .padding(top = 10.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                                    .width(248.dp),
                                contentAlignment = Alignment.TopCenter
                            ) {

                                Spacer(modifier = Modifier
                                    .padding(top = 4.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                                    .width(228.dp)
                                    .height(2.dp)
                                    .background(color = Color(0xFF4A5B64),
                                        shape = CircleShape))
                                // Progress segments: the first item has no segment before it
                                Row(
                                    modifier = Modifier
                                        .width(228.dp)
                                        .padding(top = 4.dp, start = 0.dp, bottom = 0.dp, end = 0.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // This row has the same width as the grey track, 228dp, and
                                    // draws over it. Each tier after the first adds one weighted
                                    // segment, so n tiers give n-1 equal segments. A segment turns
                                    // green when the tier it leads to is watched, and stays
                                    // transparent otherwise so the grey track shows through.
                                    videoAwardData.collectAsState().value?.videos_award?.forEachIndexed { i, data ->
                                        if (i == 0) {
                                            // The first tier is given a zero-width spacer so
                                            // SpaceBetween still has an element at the left end
                                            // without taking up any weight.
                                            Spacer(modifier = Modifier
                                                .height(2.dp)
                                                .width(0.dp))
                                        } else {
                                            Spacer(modifier = Modifier
                                                .height(2.dp)
                                                .weight(1f)
                                                .background(color = if (data.is_watch) Color(0xFF3FDA92) else Color.Transparent))
                                        }
                                    }
                                }
                                // The tier labels span the full 248dp box, which is 10dp wider
                                // than the track on each side. This lets labels centred on the
                                // ends line up with the segment endpoints.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    videoAwardData.collectAsState().value?.videos_award?.forEach {
                                        BoxOpenNumberItem(it)
                                    }
                                }
                            }
                        }
                        // The interaction source is remembered so it survives recomposition. It is
                        // paired with indication = null, so the button shows no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .padding(top = 28.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                                .width(264.dp)
                                .height(40.dp)
                                .background(Colors.accBtnBg, RoundedCornerShape(50.dp))
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {
                                        onAwardClick(
                                            nextRewardCnt,
                                            coroutineScope,
                                            userWatchCount,
                                            videoAwardInfos
                                        )
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = if (nextRewardCnt == 0) "好的" else "继续观看广告获取时长",
                                    style = TextStyle(
                                        color = Colors.white,
                                        fontSize = 17.sp
                                    )
                                )
                            }
                        }
                    }
                }
                Image(
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 16.dp, start = 0.dp, bottom = 0.dp, end = 0.dp)
                        .size(30.dp)
                        .clickable {
                            // This is the only path in this file that hides the dialog. nextReward
                            // and currentGetReward are left as they are.
                            videoTipsDialogShowState.value = false
                        }
                )
            }
        }
    }
}
