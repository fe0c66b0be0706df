/*
 * Holds app-wide dialog flags as top-level Compose MutableState values, along with the data each
 * dialog renders. Non-UI code opens a dialog by calling a show function, and the composable that
 * reads the matching flag recomposes and draws it. Each show function writes its data field before
 * raising its flag. The shown dialogs lower their own flags when closed, and the game dialog also
 * clears its data. The main ad dialog keeps a show counter in UserInfo, so it appears at most
 * show_num times in each 24-hour window.
 */
@file:JvmName("DIalogKt")

package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo

val showVipEndDialogState: MutableState<Boolean> = mutableStateOf(false)
val showNoSpaceDialogState: MutableState<Boolean> = mutableStateOf(false)

/**
 * Private, so showMainAdDialog() with its daily limit is the only way to raise it, while
 * mainAdDialog and its click handlers lower it.
 */
private val showMainAdDialog: MutableState<Boolean> = mutableStateOf(false)
/**
 * Must be set before showMainAdDialog() is called, because that call does nothing while this is
 * null; if it were null while the dialog shows, only the close button would appear.
 */
var mainAdData: GetActivityData.Data? = null
/**
 * GameUpdateDialog reads this with !!, so it must be non-null whenever showGameUpdateDialog is
 * true; showGameDownLoadDialog assigns it first, and the dialog's dismiss handler clears it.
 */
var dialogShowGame: ServerData? = null
val showGameUpdateDialog: MutableState<Boolean> = mutableStateOf(false)
val showUpdateOrAccTips: MutableState<Boolean> = mutableStateOf(false)
/**
 * first is the acceleration action and second the update action, in the order showUpdateOrAccTips
 * receives them; the default is a pair of no-ops.
 */
var accUpdateAction: Pair<() -> Unit, () -> Unit> = Pair({}, {})

@Composable
fun noSpaceTips() {
    // The builder runs on every composition, so it only describes the dialog; the button resets the
    // same state passed in, which hides the dialog until something sets the flag again.
    CommonDialog(showNoSpaceDialogState) {
        title = "存储空间不足"
        posBtnClick = { showNoSpaceDialogState.value = false }
    }
}

fun showMainAdDialog() {
    mainAdData?.let {
        // The show counter is reset once a day has passed since the last reset
        if (System.currentTimeMillis() - UserInfo.lastMainAdTime > 24 * 60 * 60 * 1000L) {
            UserInfo.mainAdShowTime = 0
            // The 24-hour window restarts from this call, not from a fixed time of day.
            UserInfo.lastMainAdTime = System.currentTimeMillis()
        }
        // A missing show_num counts as 1. Example: with show_num 3 and a counter of 2, the dialog
        // shows and the counter becomes 3, so later calls in the same window do nothing until the
        // reset above runs.
        if (UserInfo.mainAdShowTime < (mainAdData?.show_num ?: 1)) {
            UserInfo.mainAdShowTime += 1
            showMainAdDialog.value = true
        }
    }
}

@Composable
fun mainAdDialog() {
    // Captured during composition so the click lambda inside the Dialog can navigate.
    val navController = LocalNavController.current
    if (showMainAdDialog.value) {
        // Back press and outside taps are disabled and onDismissRequest does nothing, so only the
        // image click or the close icon can hide this dialog.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    mainAdData?.let { data ->
                        AsyncImage(
                            model = data.img,
                            contentDescription = "",
                            modifier = Modifier
                                .width(300.dp)
                                .wrapContentHeight()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        showMainAdDialog.value = false
                                        if (data.type == "局坑") {
                                            // Only ads of this type navigate, and any other type
                                            // just closes the dialog; the flag is lowered before
                                            // navigating.
                                            navController.navigate(
                                                FearDetailRoute(
                                                    appId = data.data_id,
                                                    title = data.title,
                                                    icon = data.img,
                                                    number = "",
                                                    url = data.url
                                                )
                                            )
                                        }
                                    }
                                )
                        )
                    }
                    //关闭按钮
                    Box(
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .size(24.dp)
                            .background(Colors.bgGray, RoundedCornerShape(25.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp)
                                .clickable {
                                    // Closing here only hides the dialog, because the show was
                                    // already counted in showMainAdDialog().
                                    showMainAdDialog.value = false
                                },
                            tint = Color(0xFF1F2C32)
                        )
                    }
                }
            }
        }
    }
}

fun showGameDownLoadDialog(data: ServerData) {
    // The game is stored before the flag is raised, so the dialog finds it when it composes.
    dialogShowGame = data
    showGameUpdateDialog.value = true
}

@Composable
fun GameUpdateDialog() {
    if (showGameUpdateDialog.value) {
        // Unlike the ad dialog, this one uses default DialogProperties, so back press and outside
        // taps run this handler, which also drops the game reference.
        Dialog(onDismissRequest = {
            showGameUpdateDialog.value = false
            dialogShowGame = null
        }) {
            val currentData = dialogShowGame
            // When allIcon() gives an empty result, the dialog falls back to gameIcon.
            val icon = currentData!!.allIcon().ifEmpty {
                currentData.gameIcon
            }

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //游戏图标
                AsyncImage(
                    model = icon,
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "",
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(20.dp))
                        .size(56.dp)
                )
                //游戏名称
                Text(
                    text = currentData.getGameName(),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = TextStyle(
                        color = Color(0xFF26262E),
                        fontWeight = FontWeight.W800,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                    )
                )
                //游戏提示语
                Box(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .height(
                            44.dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "有版本更新，前往升级以最好的状态畅玩游戏吧",
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 0.dp),
                        style = TextStyle(
                            color = Color(0xE6000000),
                            fontSize = 15.sp, lineHeight = 22.sp,
                        )
                    )
                }
            }
        }
    }
}

fun showUpdateOrAccTips(accAction: () -> Unit, updateAction: () -> Unit) {
    // Both callbacks are stored before the flag is raised; a second call made before the tips
    // close replaces the earlier pair.
    accUpdateAction = Pair(accAction, updateAction)
    showUpdateOrAccTips.value = true
}
