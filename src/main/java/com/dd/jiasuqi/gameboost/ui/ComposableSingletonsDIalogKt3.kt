/*
 * Draws a centered game-download card with the game's icon, name, version and formatted file size,
 * a fixed disclaimer, a full-width download button and a close icon overlaid at the top-right
 * corner. Each game field is read null-safely from the shared dialogShowGame value, so the card
 * still renders with fallbacks when no game is set. DownloadAction and HideGameUpdateDialog are
 * passed straight in as click handlers. The card keeps no state of its own beyond a remembered
 * interaction source.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import coil.compose.AsyncImage
import com.blankj.utilcode.util.ConvertUtils
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors

/**
 * This dialog body reads the shared dialogShowGame state on every recomposition. Download and
 * close actions are delegated to DownloadAction and HideGameUpdateDialog.
 */
object ComposableSingletonsDIalogKt3 {
    /**
     * Declared as operator invoke so the object itself can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // One value sets both the card's inner padding and the close icon's size, so changing it
        // resizes both.
        val padding = 24
        // The outer Box sizes to the card, so the close Image aligned TopEnd sits over the card's
        // top-right corner.
        Box(Modifier, contentAlignment = Alignment.Center) {
            // Background comes before padding, so the rounded fill covers the padded area as well.
            Box(
                Modifier
                    .width(318.dp)
                    .background(Colors.dialogBgGray, RoundedCornerShape(16.dp))
                    .padding(vertical = padding.dp)
                    .padding(horizontal = padding.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Falls back to the default mipmap id when there is no game or no icon;
                        // AsyncImage accepts either the icon value or a resource id as its model.
                        val data = dialogShowGame?.game_icon ?: R.mipmap.ic_game_icon_default
                        AsyncImage(
                            model = data,
                            contentDescription = "",
                            modifier = Modifier.size(60.dp).clip(RoundedCornerShape(10.dp))
                        )
                        // Missing game or version gives 0L, so the size line still formats, for
                        // example as 0B.
                        val size = dialogShowGame?.game_version?.file_size ?: 0L
                        Column {
                            val name = dialogShowGame?.game_name
                            Text(
                                name.toString(),
                                Modifier.padding(start = 12.dp, bottom = 4.dp).fillMaxWidth(),
                                style = TextStyle(color = Colors.white, fontSize = 17.sp)
                            )
                            val version = dialogShowGame?.game_version
                            // byte2FitMemorySize picks a fitting unit with two decimals, so a
                            // file_size of 1536 appears as 1.50KB after the file-size label.
                            val str_version = "版本号：" + version?.version_name + "\n文件大小：" + ConvertUtils.byte2FitMemorySize(size, 2) + ' '
                            Text(
                                str_version,
                                Modifier.padding(start = 12.dp).fillMaxWidth(),
                                style = TextStyle(color = Colors.white, fontSize = 13.sp, lineHeight = 19.5.sp)
                            )
                        }
                    }
                    // Disclaimer text is fixed and sits 15dp below the game info row.
                    Text(
                        "游戏资源来源于网络，若侵犯您的合法权益，请联系我们，我们将尽快处理。",
                        Modifier.padding(top = 15.dp).fillMaxWidth(),
                        lineHeight = 22.5.sp,
                        style = TextStyle(color = Colors.text_sub_content_gray, fontSize = 15.sp)
                    )

                    // 下载按钮
                    Row(Modifier.padding(top = 28.dp)) {
                        // weight(1f) stretches the button across the Row; indication null removes
                        // the press ripple, and remember keeps the same interaction source across
                        // recompositions.
                        Box(
                            Modifier
                                .height(40.dp)
                                .weight(1f)
                                .background(Colors.accBtnBg, RoundedCornerShape(50.dp))
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = DownloadAction
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label is centered by the enclosing Box's contentAlignment rather
                            // than by its own modifier.
                            Text("下载", style = TextStyle(color = Colors.white, fontSize = 17.sp))
                        }
                    }
                }
            }

            // 关闭弹窗
            Image(
                painterResource(R.mipmap.ic_close),
                "",
                Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
                    .size(padding.dp)
                    .clickable(onClick = HideGameUpdateDialog)
            )
        }
    }
}
