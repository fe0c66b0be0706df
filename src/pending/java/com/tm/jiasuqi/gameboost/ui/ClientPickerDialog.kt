/*
 * Shows a dialog that lists the app packages held in AccUiState.clientPackages(), so the user can
 * pick which of several matching clients to start. Tapping a row launches that package and then
 * clears AccUiState's picker-visibility flag. The close icon clears the same flag without
 * launching. That flag is the only state these methods write, and both close paths go through it.
 */
package com.tm.jiasuqi.gameboost.ui

import android.content.pm.PackageInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import image.DrawableImage
import theme.AppColors
import util.launchApp

/**
 * 客户端选择弹窗。
 */
object ClientPickerDialog {
    /**
     * 关闭弹窗。
     */
    private fun dismissDialog() {
        // Only the shared flag changes here, and the same assignment follows a launch in
        // launchClient.
        AccUiState.clientPickerVisible().value = false
    }

    /**
     * 启动指定应用并关闭弹窗。
     */
    private fun launchClient(packageInfo: PackageInfo) {
        // The callback passed is noOp, so nothing runs when launchApp completes. The dialog is
        // closed on the next line without waiting on that callback.
        launchApp(packageInfo.packageName, ::noOp)
        AccUiState.clientPickerVisible().value = false
    }

    /**
     * The outer Box is 300dp wide and between 352dp and 470dp tall, with 18dp/20dp inner padding.
     * The close icon and the content column are layered inside it.
     */
    @Composable
    fun Content() {
        Box(
            modifier = Modifier
                .width(300.dp)

                .heightIn(min = 352.dp, max = 470.dp)
                .background(AppColors.dialogBackground(), RoundedCornerShape(16.dp))
                .padding(horizontal = 18.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is aligned top-end inside the Box, so it sits above the column rather than
            // in its flow.
            Image(
                painterResource(R.mipmap.ic_close),
                "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        dismissDialog()
                    }
            )
            // The 30dp top padding pushes the title below the 24dp close icon, so the two do not
            // overlap.
            Column(
                Modifier.padding(top = 30.dp).align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "系统监测到有多个相同游戏，请选择需要启动的客户端",
                    modifier = Modifier.width(240.dp), textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = AppColors.primaryText(), fontSize = 17.sp, )
                )

                Spacer(Modifier.height(24.dp))

                // verticalScroll() moves the children with the scroll state, so rows past the
                // Box's 470dp cap can be scrolled into view.
                Column(
                    Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,

                    ) {
                    // The list is read again on each recomposition. An empty list renders no rows,
                    // leaving only the title and spacer. Each entry takes 96dp plus a 16dp spacer,
                    // so three entries need 336dp.
                    val list = AccUiState.clientPackages()
                    for (packageInfo in list) {
                        Row(
                            modifier = Modifier
                                .height(96.dp)
                                .fillMaxWidth()
                                .background(Color(0xFF465E6B), RoundedCornerShape(16.dp))
                                .clickable {
                                    launchClient(packageInfo)
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The safe-call chain passes null as the icon whenever
                            // MainActivity.currentActivity is null.
                            DrawableImage(
                                MainActivity.currentActivity?.packageManager?.getApplicationIcon(packageInfo.applicationInfo),"",
                                modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                                    .size(60.dp)
                            )
                            // weight(1f) gives the label all width left between the 84dp icon slot
                            // and the arrow. maxLines = 1 keeps long names to a single line.
                            androidx.compose.material3.Text(text = MainActivity.currentActivity?.packageManager?.getApplicationLabel(packageInfo.applicationInfo).toString(), modifier = Modifier.weight(1f),
                                maxLines = 1,
                                style = TextStyle(
                                    color = AppColors.primaryText(),
                                    fontSize = 17.sp,
                                )
                            )
                            // The arrow is only decoration; the whole Row's clickable handles the
                            // tap.
                            Image(painterResource(R.mipmap.ic_arrow_right_green), "", modifier = Modifier.padding(end = 14.dp).size(24.dp))
                        }

                        // A spacer follows every row, including the last.
                        Spacer(Modifier.height(16.dp))
                    }

                }


            }
        }
    }

    /**
     * Passed as the launchApp callback so that no action follows a launch.
     */
    private fun noOp() = Unit
}
