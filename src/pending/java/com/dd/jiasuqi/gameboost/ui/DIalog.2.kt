package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.HtmlText
import com.dd.jiasuqi.gameboost.viewmodel.DownloadViewModel

@Composable
fun UpdateDialog() {
    val viewModel: DownloadViewModel = viewModel()
    // Captured once per recomposition; if updateData is null, forcedRenewalMode is false and the
    // dialog is dismissible.
    val data = updateData

    // update_logic 10 is a forced update: the dialog cannot be dismissed
    val forcedRenewalMode = data?.update_logic == 10
    // Read here but not used below; the label uses speedTextStr instead.
    val speed = viewModel.downloadSpeed

    if (showUpdateDialog.value) {
        // onDismissRequest is empty, so back press or outside taps never close the dialog even
        // when the properties allow them; only the close icon clears showUpdateDialog.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = !forcedRenewalMode,
                dismissOnClickOutside = !forcedRenewalMode
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .width(333.dp)
                        .height(412.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(id = R.mipmap.ic_update_dialog_bg),
                        contentDescription = "",
                        contentScale = ContentScale.FillWidth,
                    )

                    HtmlText(
                        html = data?.update_desc.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 135.dp)
                            .padding(horizontal = 54.dp)
                            .height(183.dp),
                        color = "#0D1D2E"
                    )

                    val interactionSource = remember { MutableInteractionSource() }
                    // Keyed on viewModel and data so the click lambda is rebuilt when either
                    // changes; otherwise it would keep calling with the first data seen.
                    val onClick: () -> Unit = remember(viewModel, data) {
                        { updateDialogOnClick(viewModel, data) }
                    }
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 31.dp)
                            .width(236.dp)
                            .height(40.dp)
                            .clickable(
                                indication = null,
                                interactionSource = interactionSource,
                                onClick = onClick
                            )
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xff3aea75),
                                        Color(0xff2ce29c)
                                    )
                                ),
                                shape = RoundedCornerShape(50.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The status value doubles as the progress percent: 200, 300 and 400 are
                        // sentinel states outside the progress range, so the label and whether a
                        // bar is shown both follow from this one number.
                        val updateTxt = when (viewModel.downloadProgressState.value.toInt()) {
                            200 -> {
                                "开始下载"
                            }

                            in DownloadViewModel.DOWNLOAD_PROGRESS -> {
                                // The speed text comes from the view model and is joined to the
                                // label on each recomposition while downloading.
                                val progressTxt = "更新中，${viewModel.speedTextStr.value}"
                                // The bar is drawn only while a download is in progress; the value
                                // is divided by 100 because the indicator takes 0..1, so a state
                                // of 45 fills 0.45 of the bar.
                                LinearProgressIndicator(
                                    progress = viewModel.downloadProgressState.value.toFloat() / 100,
                                    modifier = Modifier
                                        .width(288.dp)
                                        .height(48.dp)
                                        .clip(RoundedCornerShape(50.dp)),
                                    color = Colors.textColorBlue,
                                    backgroundColor = Colors.textColorBlackBg
                                )
                                progressTxt
                            }

                            300 -> {
                                "立即安装"
                            }

                            400 -> {
                                "更新失败请重试"
                            }

                            else -> {
                                "更新"
                            }
                        }
                        Text(
                            text = updateTxt, style = TextStyle(
                                color = Colors.white,
                                fontSize = 17.sp,
                            )
                        )
                    }
                }
                // This close icon is not gated by forcedRenewalMode, so it hides the dialog in
                // forced mode too.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .clickable { showUpdateDialog.value = false },
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = "",
                )
            }
        }
    }
}

/**
 * Plain var, not Compose state: the dialog reads it when it recomposes, so it must be set before
 * showUpdateDialog is flipped to true or the dialog shows stale or null text.
 */
var updateData: UpdateV2Data? = null
/**
 * Top-level state shared app-wide: any caller setting these to true shows the matching dialog on
 * the next recomposition.
 */
val showUpdateDialog: MutableState<Boolean> = mutableStateOf(false)
val showNoNetDialog: MutableState<Boolean> = mutableStateOf(false)
val showNeedLoginDialog: MutableState<Boolean> = mutableStateOf(false) // 是否展示未登录弹窗

val showForbiddenDialog: MutableState<Boolean> = mutableStateOf(false) // 是否展示 禁止登陆弹窗
var receipt: MutableState<String> = mutableStateOf("")
