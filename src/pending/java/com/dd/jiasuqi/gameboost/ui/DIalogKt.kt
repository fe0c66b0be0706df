@file:JvmName("DIalogKt")

package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * This global is separate from the parameter of launchDialog of the same name, which shadows it
 * inside that function.
 */
lateinit var showLaunchDialog: MutableState<Boolean> // 是否显示启动对话框
lateinit var showUpdateDialog: MutableState<Boolean>
var updateData: UpdateV2Data? = null
/**
 * This must be assigned before launchDialog first composes while shown. The tap handler reads its
 * string annotations, so each linked span needs an annotation whose item is a route the nav
 * controller can navigate to.
 */
lateinit var annotatedText: AnnotatedString

// 启动
@Composable
fun launchDialog(showLaunchDialog: MutableState<Boolean>) {
    // When the flag is false nothing is emitted, so the dialog and its remembered interaction
    // sources leave composition. They are created fresh each time it is shown again.
    if (showLaunchDialog.value) {
        // The controller is read outside the Dialog, in the caller's composition, and the link
        // handler captures it.
        val navController = LocalNavController.current
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            val coroutineScope = rememberCoroutineScope()
            Box(
                modifier = Modifier
                    .width(318.dp)
                    .wrapContentHeight()
                    .background(Colors.dialogBgGray, RoundedCornerShape(16.dp))
                    .padding(vertical = 24.dp, horizontal = 27.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "欢迎使用TM加速器",
                        modifier = Modifier
                            .align(Alignment.Start)
                            .wrapContentWidth(),
                        style = TextStyle(color = Colors.white, fontSize = 17.sp)
                    )
                    // A tap on text that has no annotation finds nothing, so nothing happens. If
                    // spans overlap, only the first annotation found at the tapped offset is used.
                    ClickableText(
                        text = annotatedText,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(263.dp),
                        style = TextStyle(
                            color = Color(0xFFB5BEC2),
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        ),
                        onClick = { offset ->
                            // Open the page linked by the tapped annotation
                            annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                                navController.navigate(annotation.item)
                            }
                        }
                    )
                    // Both click targets pass indication = null, so tapping them shows no ripple
                    // or pressed effect.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .width(264.dp)
                            .height(40.dp)
                            .background(Colors.accBtnBg, RoundedCornerShape(50.dp))
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    coroutineScope.launch {
                                        // Hiding the dialog is the only way the consent gate
                                        // closes, because back press and outside taps are disabled
                                        // and onDismissRequest does nothing. The write is launched
                                        // on the remembered scope instead of being made directly,
                                        // so it takes effect after the click handler has returned.
                                        showLaunchDialog.value = false
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "同意",
                            style = TextStyle(color = Colors.white, fontSize = 17.sp)
                        )
                    }
                    val interactionSource2 = remember { MutableInteractionSource() }
                    // The whole process is ended with status 0, so declining leaves no part of the
                    // app running and no later screen is reached.
                    Text(
                        text = "不同意并退出",
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .clickable(
                                interactionSource = interactionSource2,
                                indication = null,
                                onClick = { exitProcess(0) }
                            ),
                        style = TextStyle(color = Colors.textColorBlue, fontSize = 17.sp)
                    )
                }
            }
        }
    }
}
