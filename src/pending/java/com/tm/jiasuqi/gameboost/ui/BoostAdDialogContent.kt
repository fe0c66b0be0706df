/*
 * Draws the body of a new-user reward dialog: a 375dp background image with reward text on top,
 * and a small close icon under it. Tapping the background claims and tapping the icon dismisses.
 * Both paths only set showNewUserDialog.value to false, so the dialog hides only where that flag
 * is read. The claim path also shows a toast.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tm.jiasuqi.gameboost.R

import util.showToast

object BoostAdDialogContent {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部背景图 + 奖励文字
            Box(
                modifier = Modifier
                    .size(375.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The clickable comes after size, so the whole 375dp image is the claim target.
                Image(
                    painter = painterResource(id = R.mipmap.ic_new_user_bg),
                    contentDescription = "",
                    modifier = Modifier
                        .size(375.dp)
                        .clickable { onClaimSuccess() },
                    contentScale = ContentScale.Crop
                )
                // toInt truncates, so a reward of 2.9 shows as 2 hours. The padding places the
                // text 30dp in and 160dp down from the box's top-start corner.
                Text(
                    text ="送你${adFreeRewardHours.value.toInt()}小时免广告权益",
                    modifier = Modifier
                        .padding(start = 30.dp, top = 160.dp),
                    fontSize = 18.sp
                )
            }

            // 关闭按钮
            Image(
                painter = painterResource(id = R.mipmap.ic_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .offset(x = 0.dp, y = (-10).dp)
                    .size(24.dp)
                    .clickable { onDismiss() }
            )

        }
    }

    /**
     * Hides the dialog and shows the success toast; nothing in this method records the reward.
     */
    private fun onClaimSuccess() {
        showNewUserDialog.value = false
        "领取成功".showToast()
    }
    /**
     * Hides the dialog the same way as a claim, but without the toast.
     */
    private fun onDismiss() {
        showNewUserDialog.value = false
    }
}
