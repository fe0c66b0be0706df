/*
 * Declares the app's Compose dialogs: a first-launch agreement, a reusable CommonDialog configured
 * through a CommonDialogState builder, a no-space tip, a home ad popup, a game download card, a
 * code redemption success notice and a loading animation. Each dialog is driven by a
 * MutableState<Boolean> flag, either passed in or held at top level, and each composable shows no
 * dialog while its flag is false. Plain functions such as showMainAdDialog, showGameDownLoadDialog
 * and showUpdateOrAccTips store what a dialog needs and then raise its flag, so the dialog reads
 * that data when it next composes. Dialogs close by writing false back to the same flag, from a
 * button, a close icon or onDismissRequest.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.acClick
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

/**
 * This must be assigned before launchDialog first composes while shown. The tap handler reads its
 * string annotations, so each linked span needs an annotation whose item is a page url for the
 * web view route.
 */

// 启动
@Composable
fun launchDialog(showLaunchDialog: MutableState<Boolean>) {
    // The whole dialog is skipped while the flag is false, so the nav controller and coroutine
    // scope below are only taken while it is shown.
    if (showLaunchDialog.value) {
        // Read here, outside the Dialog content, so the link handler below has a controller to
        // navigate with when a span is tapped.
        val navController = LocalNavController.current
        // An empty onDismissRequest, with back press and outside taps turned off, means the only
        // ways out are the two choices at the bottom.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            val coroutineScope = rememberCoroutineScope()
            // The card is 318dp wide with 27dp padding on each side, leaving 318 − 2×27 = 264dp
            // inside. That matches the 264dp agree button and the 263dp body text.
            Box(
                modifier = Modifier
                    .width(318.dp)
                    .wrapContentHeight()
                    .background(Colors.dialogBgGray, RoundedCornerShape(16.dp))
                    .padding(vertical = 24.dp, horizontal = 27.dp),
                contentAlignment = Alignment.Center
            ) {
                // Stacks the title, the linked agreement text, the agree button and the exit link
                // from top to bottom, centred horizontally.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "欢迎使用TM加速器",
                        modifier = Modifier
                            .align(Alignment.Start)
                            .wrapContentWidth(),
                        style = TextStyle(color = Colors.white, fontSize = 17.sp)
                    )
                    // ClickableText passes the character offset that was tapped. Querying
                    // annotations over the range offset..offset returns only the spans that cover
                    // that character. Text outside any annotated span yields an empty list, so
                    // firstOrNull gives null and nothing happens.
                    ClickableText(
                        text = launchAnnotatedText,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(263.dp),
                        style = TextStyle(
                            color = Color(0xFFB5BEC2),
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        ),
                        onClick = { offset ->
                            // Open the page linked by the tapped annotation in the web view route; the
                            // url is percent-encoded so it stays one route segment.
                            launchAnnotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                                navController.navigate("webView/${URLEncoder.encode(annotation.item, StandardCharsets.UTF_8.toString())}/0/0")
                            }
                        }
                    )
                    // Remembered so the same interaction source survives recomposition. Passing it
                    // with indication = null removes the ripple from the button.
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
                                        // Hiding the dialog and clearing the first-open flag
                                        // happen together, so the agreement is not shown again on
                                        // a later launch.
                                        showLaunchDialog.value = false
                                        // Agreeing is kept, so the dialog shows on first open only.
                                        UserInfo.isFirstOpen = false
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
                    // A separate interaction source for the exit link, again used with no
                    // indication.
                    val interactionSource2 = remember { MutableInteractionSource() }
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


/*
 * Dialog with an icon, a title, optional context text, an optional close
 * button and positive/negative buttons laid out vertically or in a row.
 */

@Composable
fun CommonDialog(
    state: MutableState<Boolean>,
    dismissOnClickOutside: Boolean = true,
    isVertical: Boolean = false,
    contextColor: Color = Color(0xFFB5BEC2),
    showClose: Boolean = false,
    data: CommonDialogState.() -> Unit
) {
    // Returning early while hidden means no builder runs and no Dialog window exists until the
    // flag turns true.
    if (!state.value) return

    // A fresh CommonDialogState is built and filled by the caller's lambda on every composition.
    // Whatever the lambda assigns is read again each time the dialog recomposes.
    val dialogState = CommonDialogState().apply { data() }

    // The single dismissOnClickOutside parameter controls both the back key and outside taps.
    // Either dismissal writes false to the caller's flag.
    Dialog(
        onDismissRequest = { state.value = false },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnClickOutside,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // The Box is the parent of both the content Column and the optional close icon, so the
        // icon can be placed at TopEnd over the content.
        Box(
            modifier = Modifier
                .width(318.dp)
                .wrapContentHeight()
                .background(Colors.dialogBgGray, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The two padding calls add up: 16dp top, 24dp bottom and 27dp on each side. That
            // leaves 318 − 54 = 264dp for the 262dp and 258dp text blocks below.
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 24.dp)
                    .padding(horizontal = 27.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // dialogState.icon must be a valid drawable resource id, because painterResource
                // is called unconditionally.
                Image(
                    painterResource(id = dialogState.icon),
                    contentDescription = "",
                    modifier = Modifier.size(64.dp)
                )

                // An empty plain title selects the annotated colorfulTitle instead. A non-empty
                // title always wins, and colorfulTitle is then never shown.
                if (dialogState.title.isEmpty()) {
                    // Read only in this branch, where the title handler may need it.
                    val navController = LocalNavController.current
                    // The tapped character offset is passed to the handler that ColorfulTitleClick
                    // builds from the dialog state, the nav controller and the visibility flag.
                    ClickableText(
                        text = dialogState.colorfulTitle,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .wrapContentWidth(),
                        style = TextStyle(
                            color = Colors.text_F1F3FF,
                            fontSize = 17.sp,
                            fontWeight =
                            FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.5.sp
                        ),
                        onClick = {
                            ColorfulTitleClick(dialogState, navController, state)(it)
                        },
                    )
                } else {
                    // The plain title is centred in a fixed 262dp width, so long titles wrap
                    // instead of widening the card.
                    Text(
                        text = dialogState.title,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(262.dp),
                        fontWeight =
                        FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 25.5.sp,
                        style = TextStyle(
                            color = Colors.text_F1F3FF,
                            fontSize = 17.sp
                        )
                    )
                }

                // Plain context takes priority over colorfulcontext. The annotated text is used
                // only when context is empty, and if both are empty no body text appears.
                if (dialogState.context.isNotEmpty()) {
                    Text(
                        text = dialogState.context,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(262.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Colors.text_sub_content_gray,
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        )
                    )
                } else if (dialogState.colorfulcontext.isNotEmpty()) {
                    // As with the title, the controller is read only when the linked body text is
                    // actually composed.
                    val navController = LocalNavController.current
                    // The handler that ContextLinkClick builds receives the tapped offset,
                    // together with the state and flag it may need to navigate or close.
                    ClickableText(
                        text = dialogState.colorfulcontext,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(258.dp),
                        style = TextStyle(
                            color = Color(0xFFB5BEC2),
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        ),
                        onClick = {
                            ContextLinkClick(dialogState, navController, state)(it)
                        }
                    )
                }

                // The vertical layout puts a full-width positive button above an optional negative
                // text link. The row layout puts two equal-width buttons side by side.
                if (isVertical) {
                    val interactionSource = remember { MutableInteractionSource() }
                    // fillMaxWidth stretches the button across the 264dp content width left by the
                    // Column's horizontal padding.
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(Colors.dialogBtnBg, RoundedCornerShape(50.dp))
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(interactionSource, null) {
                                // The handler is built from the current dialogState at click time
                                // and invoked right away.
                                PosButtonClick(dialogState, state)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = dialogState.posBtnText,
                            style = TextStyle(
                                color = Colors.white,
                                fontSize = 17.sp
                            )
                        )
                    }
                    // An empty negBtnText hides the negative action entirely in the vertical
                    // layout.
                    if (dialogState.negBtnText.isNotEmpty()) {
                        val interactionSource2 = remember { MutableInteractionSource() }
                        Text(
                            text = dialogState.negBtnText,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .clickable(interactionSource2, null) {
                                    // The negative click handler is built from the same
                                    // dialogState and flag as the positive one, then invoked at
                                    // once.
                                    NegButtonClickThenDismiss(dialogState, state)()
                                },
                            style = TextStyle(
                                color = Colors.textColorBlue,
                                fontSize = 17.sp
                            )
                        )
                    }
                } else {
                    // Each button has weight(1f). With both present they split the row equally
                    // after the 12dp gap; with only the positive button, it takes the full row
                    // width.
                    Row(
                        modifier = Modifier.padding(top = 28.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The negative button is optional here too. It is composed first, so it
                        // sits to the left of the positive one.
                        if (dialogState.negBtnText.isNotEmpty()) {
                            val negInteractionSource = remember { MutableInteractionSource() }
                            // An outlined pill: a 1.5dp border in the link colour, with no fill,
                            // set apart from the filled positive button.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(40.dp)
                                    .border(1.5.dp, Colors.textColorBlue, CircleShape)
                                    .clip(RoundedCornerShape(50.dp))
                                    .clickable(negInteractionSource, null) {
                                        // Same negative handler as in the vertical layout, so both
                                        // layouts behave alike on tap.
                                        NegButtonClickThenDismiss(dialogState, state)()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = dialogState.negBtnText,
                                    style = TextStyle(
                                        color = Colors.textColorBlue,
                                        fontSize = 17.sp
                                    )
                                )
                            }
                        }

                        // The positive button is always present, whatever the text fields hold.
                        val posInteractionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(Colors.dialogBtnBg, RoundedCornerShape(50.dp))
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(posInteractionSource, null) {
                                    // Same positive handler as the vertical layout, built and
                                    // invoked on each click.
                                    PosButtonClick(dialogState, state)()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = dialogState.posBtnText,
                                style = TextStyle(
                                    color = Colors.white,
                                    fontSize = 17.sp
                                )
                            )
                        }
                    }
                }
            }
            // The close icon is drawn after the Column, so it sits above the content at the card's
            // top-right corner. It only hides the dialog and calls no button handler.
            if (showClose) {
                Image(
                    painterResource(id = R.mipmap.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // Writing false returns early on the next composition, which removes
                            // the Dialog window.
                            state.value = false
                        }
                )
            }
        }
    }
}




/**
 * Shows the no-space warning through CommonDialog, using the default layout options.
 */
@Composable
fun noSpaceTips() {
    // The builder runs on every composition, so it only describes the dialog; the button resets the
    // same state passed in, which hides the dialog until something sets the flag again.
    CommonDialog(showNoSpaceDialogState) {
        // A non-empty title selects the plain bold title branch, so colorfulTitle is not used for
        // this dialog.
        title = "存储空间不足"
        // The handler writes to the same top-level state that was passed to CommonDialog as its
        // flag.
        posBtnClick = { showNoSpaceDialogState.value = false }
    }
}

/**
 * Not composable: it decides whether the ad dialog may appear, updates the stored counters and
 * raises showMainAdDialog. Nothing happens while mainAdData is null.
 */
fun showMainAdDialog() {
    // Inside let the block runs only when ad data exists. A null mainAdData neither shows the
    // dialog nor touches the counters.
    mainAdData?.let {
        // The show counter is reset once a day has passed since the last reset
        if (System.currentTimeMillis() - UserInfo.lastMainAdTime > 24 * 60 * 60 * 1000L) {
            // Example: if the last reset was 25 hours ago, 25h > 24h, so the count drops to 0 and
            // the reset time becomes now. At 23 hours the old count stays.
            UserInfo.mainAdShowTime = 0
            UserInfo.lastMainAdTime = System.currentTimeMillis()
        }
        // The count is compared with the ad's show_num, falling back to one. With show_num = 2 the
        // dialog appears on the first two calls after a reset; the third is refused until a day
        // has passed.
        if (UserInfo.mainAdShowTime < (mainAdData?.show_num ?: 1)) {
            // The count goes up before the flag is raised, so every accepted call counts toward
            // the limit, even if the user closes the ad at once.
            UserInfo.mainAdShowTime += 1
            showMainAdDialog.value = true
        }
    }
}

@Composable
fun mainAdDialog() {
    // Read on every composition, before the flag check, so the image click handler has a
    // controller.
    val navController = LocalNavController.current
    if (showMainAdDialog.value) {
        // Back press and outside taps are off, so the ad closes only through the image tap or the
        // close icon.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The 300dp width matches the ad image below. The Box has no background of its own, so
            // only the image and the close circle are drawn.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The image comes first and the 24dp close circle sits 30dp below it, centred.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reading mainAdData again here means the image disappears if the data becomes
                    // null while the dialog is open. The close button stays reachable either way.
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
                                        // The ad opens like a banner entry: acClick follows its
                                        // skip_type (web page, app page or outside link).
                                        acClick(data, navController = navController)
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
                        // A 22dp icon inside a 24dp circle. The clickable is on the icon itself,
                        // so taps on the 1dp rim of the circle do nothing.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp)
                                .clickable {
                                    // This only hides the dialog. The daily show count was already
                                    // raised in showMainAdDialog.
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

/**
 * Stores the game before raising the flag, so the dialog card reads the new data when it composes.
 */
fun showGameDownLoadDialog(data: ServerData) {
    // Overwrites any game held from an earlier call; only the latest one is shown.
    dialogShowGame = data
    // Raising the flag makes GameUpdateDialog compose its Dialog on the next frame.
    showGameUpdateDialog.value = true
}

/**
 * Shows the game download card while showGameUpdateDialog is true.
 */
@Composable
fun GameUpdateDialog() {
    // Dismissal by back press or an outside tap clears both the flag and the stored game, so a
    // stale game is not kept after closing.
    if (showGameUpdateDialog.value) {
        Dialog(onDismissRequest = {
            showGameUpdateDialog.value = false
            dialogShowGame = null
        }) {
            // The card reads dialogShowGame (icon, name, version and size) and offers 下载
            // (DownloadAction) and a close icon (HideGameUpdateDialog).
            ComposableSingletonsDIalogKt3()
        }
    }
}

/**
 * Stores the two callbacks as one Pair, the accelerate action first and the update action second,
 * then raises the tip's flag. The dialog that reads them is driven by that flag.
 */
fun showUpdateOrAccTips(accAction: () -> Unit, updateAction: () -> Unit) {
    // Assigned before the flag so the callbacks are in place by the time the tip composes and its
    // buttons can be tapped.
    accUpdateAction = Pair(accAction, updateAction)
    showUpdateOrAccTips.value = true
}


// Success dialog shown after a code change; it displays the current successStr.

@Composable
fun codeChangeSuccessDialog(showDialog: MutableState<Boolean>){
    // Back press or an outside tap hides the dialog through the default dismiss properties.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = {
                showDialog.value=false
            }
        ) {
            // Padding is 21dp on top and 21 + 11 = 32dp at the bottom, and 32dp on each side. That
            // leaves 300 − 64 = 236dp inside, enough for the 232dp button.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight()
                    .background(
                        Colors.bgGray,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 32.dp, vertical = 21.dp)
                    .padding(bottom = 11.dp),
                contentAlignment = Alignment.Center
            ) {

                // The 10dp x offset moves the close icon right, into the 32dp side padding, toward
                // the card's corner.
                Image(
                    painterResource(id = R.mipmap.ic_close),
                    ",",
                    modifier = androidx.compose.ui.Modifier
                        .offset(x = 10.dp)
                        .size(16.dp)
                        .clickable {
                            // Closing here behaves the same as the 好的 button.
                            showDialog.value=false
                        }
                        .align(Alignment.TopEnd),
                    )

                // Icon, heading, reward sentence and button, stacked and centred.
                androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                    Image(
                        painterResource(id = R.mipmap.ic_code_change),
                        "",
                        modifier = androidx.compose.ui.Modifier
                            .size(48.dp)
                    )

                    androidx.compose.material.Text(text = "兑换成功", modifier = Modifier
                        .padding(top = 24.dp)
                        .width(240.dp),
                        textAlign = TextAlign.Center, style = TextStyle(color = Colors.white, fontSize = 17.sp))

                    // The three Texts form one sentence, with the reward amount in green between
                    // two fixed parts in the same light colour.
                    Row(modifier = Modifier
                        .padding(top = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top ) {
                        Text(
                            text = "恭喜您已获得 ",
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center, style = TextStyle(color = Color(0xFFF1F3FF), fontSize = 14.sp)
                        )

                        // successStr is read during composition, so it should be set before the
                        // flag turns true. The dialog shows whatever value it holds at that
                        // moment.
                        Text(
                            text = successStr,
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center, style = TextStyle(color = Color(0xFF41DE76), fontSize = 14.sp)
                        )

                        Text(
                            text = " 加速时长",
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = Color(0xFFF1F3FF), fontSize = 14.sp)
                        )
                    }

                    // Remembered so the button keeps one interaction source across recompositions
                    // while showing no ripple.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }


                    Box(
                        modifier = Modifier
                            .padding(top = 50.dp)
                            .width(232.dp)
                            .height(48.dp)
                            .background(
                                Colors.accBtnBg,
                                RoundedCornerShape(50.dp)
                            )
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null//禁用点击阴影或其他效果
                            ) {
                                // The confirm button only closes the dialog; no other action is
                                // attached.
                                showDialog.value = false
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "好的",
                                style = TextStyle(color = Colors.white, fontSize = 17.sp)
                            )
                        }
                    }
                }
            }
        }
    }

}


// While set, the loading dialog (a Lottie animation above a caption) is shown.

@Composable
fun loadingDialog() {
    // The composition is requested before the flag check, so the animation starts loading even
    // while the dialog is hidden and is likely ready when it appears. The cache key lets repeated
    // calls share one cached copy.
    rememberInfiniteTransition()
    val composition: LottieCompositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.akloading),
        cacheKey = "akloading",
    )
    // Back press and outside taps are off, so the dialog closes only when the flag is set false.
    if (showLoadingLocalAppDialog.value) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = {
                Column(
                    modifier = Modifier
                        .size(238.dp, 138.dp)
                        .background(color = Colors.dialogBgGray, shape = RoundedCornerShape(16.dp))
                        .padding(top = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // composition.value is null until loading finishes; LottieAnimation draws
                    // nothing until then, and afterwards it loops for as long as the dialog is
                    // shown.
                    LottieAnimation(
                        composition.value,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .size(48.dp),
                        iterations = LottieConstants.IterateForever,
                    )
                    // A fixed caption under the animation, shown in bold white in the 238×138dp
                    // card.
                    Text(
                        text = "正在加载本地游戏列表...",
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            },
        )
    }
}
