/*
 * Holds global Compose state flags and composables for several dialogs, plus the item views for a
 * video-reward box. showVideoWatchTipDialog stores the remaining video count and then sets
 * videoWatchTipData to true. videoWatchTipDialog reads that count when it builds its title.
 * BoxOpenNumberItem and BoxTimeDialogItem each draw one VideoAwardData entry, choosing icons and
 * colours from is_watch and video_cnt.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.ui.theme.Colors

val videoWatchTipData: MutableState<Boolean> = mutableStateOf<Boolean>(false)
var nextNodeNeedVideo: Int = 0
fun showVideoWatchTipDialog(nextNodeNeedVideo: Int) {
    // The qualified name is needed because the parameter shadows the top-level var of the same
    // name. The count is stored before the flag is set, so the dialog's title sees the new value.
    com.dd.jiasuqi.gameboost.ui.nextNodeNeedVideo = nextNodeNeedVideo
    videoWatchTipData.value = true
}

@Composable
fun videoWatchTipDialog(showDialog: MutableState<Boolean>) {
    CommonDialog(showDialog = showDialog, onConfig = {
        icon = R.mipmap.ic_dialog_time_gift
        title = "再看 $nextNodeNeedVideo 个视频可以领取加速时长"
        posBtnText = "立即观看"
        posBtnClick = {
            showDialog.value = false
            showAdBoxDialog()
        }
        negBtnText = "知道了"
    })
}

val showYuYUeSuccessTips: MutableState<Boolean> = mutableStateOf<Boolean>(false)

@Composable
fun yuyueSuccessTips() {
    // The config block is empty, so this dialog sets no icon, title or button text of its own.
    CommonDialog(
        showDialog = showYuYUeSuccessTips,
        onConfig = {}
    )
}

val err: MutableState<String> = mutableStateOf<String>("")

@Composable
fun codeChangeDialog(showDialog: MutableState<Boolean>) {
}

val showCodeChangeSuccessDialog: MutableState<Boolean> = mutableStateOf<Boolean>(false)
var successStr: String = ""

@Composable
fun BoxOpenNumberItem(data: AwardVideoInfoResp.VideoAwardData) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Watched entries get a 10dp dot. Unwatched entries get a Spacer with the same size and
        // padding, so the count labels stay level across items.
        if (data.is_watch) {
            Image(
                painter = painterResource(id = R.mipmap.ic_point),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .size(10.dp)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .size(10.dp)
            )
        }
        Text(
            text = data.video_cnt.toString(),
            color = Colors.text_sub_content_gray,
            fontSize = 13.sp,
        )
    }
}

@Composable
fun BoxTimeDialogItem(data: AwardVideoInfoResp.VideoAwardData, currentWatchCount: Int) {
    Column(
        modifier = Modifier
            .size(width = 62.dp, height = 86.dp)
            .background(
                color = if (data.is_watch == false) {
                    Color(0xFF304551)
                } else if (data.video_cnt == currentWatchCount) {
                    Color(0x333FDA92)
                } else {
                    Color(0x1A3FDA92)
                },
                RoundedCornerShape(6.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                id = if (data.is_watch) {
                    R.mipmap.ic_ad_box_open
                } else {
                    R.mipmap.ic_ad_box_close
                }
            ),
            contentDescription = "",
            modifier = Modifier.size(56.dp)
        )
        // award is a string and is shown with the hours suffix appended, with no number
        // formatting.
        Text(
            text = data.award + "小时",
            color = Colors.text_F1F3FF,
            fontSize = 13.sp
        )
    }
}
