/*
 * Shows a download dialog for the game returned by AccUiState.currentServerData(), and queues that
 * game for download when the user confirms. renderContent draws a fixed-width card with the game
 * icon, name, version, size, a notice text and a download button, with a close icon laid over the
 * card's top-right corner. The close icon calls dismissDialog, which sets
 * AccUiState.dialogVisibility to false. The button calls addGameToDownloadList, which builds a
 * DownLoadGameInfo, inserts it through the DAO, starts DownloadGame's service with the same object
 * and then dismisses the dialog.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.v_2
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo

import app.download.DownloadGame
import theme.AppColors
import util.getDownGameInfoDao
import util.showToast

import image.DrawableImage

class DownloadDialogLambda() {

    @Composable
    fun renderContent() {
        // The outer Box holds both the card and the close Image; the Image is declared after the
        // card, so it is drawn on top and can align to the Box's TopEnd corner.
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {

            // Padding is applied after background, so the 24dp inset lies inside the rounded card
            // colour rather than around it.
            Box(
                modifier = Modifier
                    .width(318.dp)
                    .background(
                        color = AppColors.cardBackground(), shape = RoundedCornerShape(16.dp)
                    )
                    .padding(vertical = 24.dp)
                    .padding(horizontal = 24.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    //游戏图标+游戏名称+游戏版本号+游戏文件大小
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every field read below goes through a safe call because
                        // currentServerData() may return null, in which case the default icon and
                        // a zero file size are used.
                        val serverData = AccUiState.currentServerData()
                        DrawableImage.display(
                            serverData?.game_icon ?: R.mipmap.ic_game_icon_default,
                            "",
                            Modifier
                                .size(60.dp)
                                .clip(RoundedCornerShape(10.dp))
                        )
                        // The size falls back to 0L when there is no server data or no version,
                        // and is passed with the argument 2 to v_2.f for the size line.
                        val fileSize = serverData?.game_version?.file_size ?: 0L
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(
                                text = "${serverData?.game_name}",
                                modifier = Modifier
                                    .padding(start = 12.dp, bottom = 4.dp)
                                    .fillMaxWidth(),
                                style = TextStyle(color = AppColors.primaryText(), fontSize = 17.sp)
                            )
                            // The two values share one Text, split by a newline, so lineHeight
                            // 19.5sp sets the spacing between the version line and the size line.
                            Text(
                                text = "版本号：${serverData?.game_version?.version_name}\n文件大小：${
                                    v_2.f(
                                        fileSize,
                                        2
                                    )
                                } ",
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .fillMaxWidth(),
                                style = TextStyle(
                                    color = AppColors.primaryText(), fontSize = 13.sp, lineHeight = 19.5.sp
                                )
                            )
                        }

                    }
                    // lineHeight is passed as its own Text argument here, unlike the other texts,
                    // which set it inside TextStyle.
                    Text(
                        text = "游戏资源来源于网络，若侵犯您的合法权益，请联系我们，我们将尽快处理。",
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth(),
                        style = TextStyle(color = AppColors.secondaryText(), fontSize = 15.sp),
                        lineHeight = 22.5.sp
                    )

                    Row(
                        modifier = Modifier.padding(top = 28.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 禁用点击波纹效果
                        val interactionSource = remember { MutableInteractionSource() }
                        // weight(1f) makes the button take all the width the Row gives it; the
                        // clickable uses the remembered interactionSource with indication = null,
                        // so a tap shows no visual feedback.
                        Box(
                            modifier = Modifier
                                .height(40.dp)
                                .weight(1f)
                                .background(
                                    brush = AppColors.buttonBrush(),
                                    shape = RoundedCornerShape(50.dp)
                                )
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(
                                    indication = null,
                                    interactionSource = interactionSource
                                ) {
                                    // If the game id or the download URL is missing, this returns
                                    // early and the dialog stays open.
                                    addGameToDownloadList()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "下载",
                                style = TextStyle(
                                    color = AppColors.primaryText(),
                                    fontSize = 17.sp
                                )
                            )
                        }
                    }
                }
            }

            // The close icon uses the default clickable, so unlike the download button it keeps
            // the standard press indication.
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clickable {
                        dismissDialog()
                    }
            )
        }
    }

    companion object {
        /**
         * One shared instance; the class itself declares no fields, so every call to renderContent
         * reads its data from AccUiState.
         */
        val instance = DownloadDialogLambda()

        /**
         * Called both by the close icon and at the end of a successful addGameToDownloadList.
         */
        fun dismissDialog() {
            AccUiState.dialogVisibility.value = false
        }

        fun addGameToDownloadList() {
            // The toast is shown only once the game id and download address are known.
            val cloudGame = AccUiState.currentServerData()
            // The elvis returns leave the function before any toast, database write or service
            // start when either value is null.
            val gameId = cloudGame?.game_id ?: return
            val gameDownUrl = cloudGame?.game_version?.download_url ?: return
            showToast("游戏已经添加到下载列表，请前往查看")
            // Fields that may be absent fall back to defaults: packageName and versionName to an
            // empty string, versionCode to 0, while gameName and gameIcon may stay null.
            val dbInfo = DownLoadGameInfo(
                id = gameId,
                gameName = cloudGame?.game_name,
                gameIcon = cloudGame?.game_icon,
                downState = -1,
                downType = 11,
                downUrl = gameDownUrl.toString(),
                packageName = cloudGame?.game_package?.toString() ?: "",
                versionCode = cloudGame?.game_version?.version_number ?: 0,
                versionName = cloudGame?.game_version?.version_name ?: "",
            )
            // If getDownGameInfoDao() returns null the insert is skipped, yet the download service
            // below is still started with the same dbInfo.
            getDownGameInfoDao()?.insert(downInfo = dbInfo)
            // The record is written before the service starts, and the dialog is closed only after
            // both calls have returned.
            DownloadGame.startDownloadService(downInfo = dbInfo)
            dismissDialog()
        }
    }
}
