/*
 * Keeps the app's dialogs as package-level Compose state and the composables that draw them. Code
 * elsewhere first fills a plain var where one is needed (updateData, gonggaoString,
 * launchGameList, nextNodeNeedVideo) and then sets a MutableState flag. The matching composable,
 * wherever it sits in the composition, shows a Dialog while that flag is true, and its close
 * actions set the flag back to false. Those vars are not snapshot state, so they must be written
 * before the flag flips or the dialog draws stale data. The reward-video dialogs combine the
 * videoAwardData flow with nextReward and currentGetReward to draw per-node progress.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.adData7
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.HtmlText
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.launchAPK
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.DownloadViewModel
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * These three are plain vars, not snapshot state: assigning them triggers no recomposition on its
 * own, so they must be set before the flag of any dialog that reads them is raised.
 */
var dialogShowGame: ServerData? = null
var mainAdData: GetActivityData.Data? = null
/**
 * UpdateDialog reads update_desc and update_logic from here; while this is null the update counts
 * as optional (forcedRenewalMode is false).
 */
var updateData: UpdateV2Data? = null
/**
 * One host state for the whole app: showSnackBar checks and drives this instance, so the
 * SnackbarHost that renders messages must be given this same object.
 */
val snackBarState = SnackbarHostState()

//tips message
var snackBarText = ""
/**
 * Overwritten by every showSnackBar call, including calls whose message is skipped because another
 * snackbar is still on screen.
 */
var isSuccessToasst = true;

/**
 * Announcement text; showGonggao writes it before raising showGongGaoDialog, so the dialog reads
 * the new value when it recomposes.
 */
var gonggaoString = ""
val showGongGaoDialog = mutableStateOf( false)
val showChooseGameDialog = mutableStateOf(false)


/**
 * Cleared and refilled by each showChooseLaunchGameDialog call and read by index in the chooser,
 * so it should only change while the chooser is closed.
 */
var launchGameList = mutableListOf<PackageInfo>()
val showFirstAccTipsState = mutableStateOf(false)
/**
 * The initial value is read from UserInfo.isFirstOpen once, when this file's top-level properties
 * are initialised; later changes to that field do not reach this state.
 */
val showLaunchDialog = mutableStateOf(UserInfo.isFirstOpen)

//协议 (named apart from login.kt's annotatedText, which shares this package)
val launchAnnotatedText = buildAnnotatedString {
    append("在您使用TM游戏加速前,请您阅读并了解:")

    // Tapped spans are found by their annotation tag, so this tag and "tag2" below must match what
    // the text's click handler looks up.
    pushStringAnnotation(
        tag = "tag",
        annotation = "https://www.booster.example/mobile/html/service-agreement.html"
    )
    // withStyle only colours the title blue; the link data comes from the annotation pushed above.
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《TM加速器用户协议》")
    }

    // Closes the first annotation, so its range is just the first bracketed title and the text
    // appended next is plain.
    pop()

    append("与")

    // Second link, looked up by "tag2"; its range runs until the final pop().
    pushStringAnnotation(
        tag = "tag2",
        annotation = "https://www.booster.example/mobile/html/privacy-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《TM加速器隐私政策》")
    }
    append("点击同意即表示您已阅读并同意全部政策和协议。")
    pop()
}

val showUpdateDialog = mutableStateOf(false)

/**
 * Shown by NoNetTipsDialog, which hands this flag to CommonDialog.
 */
val showNoNetDialog = mutableStateOf(false)
/**
 * Shows str in the shared snackbar for about one second. The text and success flag are stored
 * first; the snackbar is started only when str is non-empty and no snackbar is current.
 * showSnackbar suspends until the snackbar is dismissed, so it runs in its own job, and the outer
 * coroutine can cancel that job after the delay.
 */
fun showSnackBar(str: String, isSuccess: Boolean = true) {
    snackBarText = str
    isSuccessToasst = isSuccess
    // An empty str or a snackbar already on screen skips showing: for example, showSnackBar("a")
    // during an open snackbar only updates snackBarText and isSuccessToasst.
    if (str.isNotEmpty() && snackBarState.currentSnackbarData == null) {
        MainScope().launch {
            val job = MainScope().launch {
                // Reads the shared snackBarText when this job runs, not the str argument.
                snackBarState.showSnackbar(snackBarText)
            }
            // cancelling the job dismisses the snackbar after one second
            delay(1000)
            job.cancel()
        }
    }
}


/**
 * Stores the text first and only then raises the flag, so gongGaoDialog recomposes with the new
 * text.
 */
fun showGonggao(str: String) {
    gonggaoString = str
    showGongGaoDialog.value = true
}

/**
 * Shows the announcement while showGongGaoDialog is true; a back press or outside tap only clears
 * the flag, and gonggaoString keeps its last value.
 */
@Composable
fun gongGaoDialog() {
    if (showGongGaoDialog.value) {
        Dialog(onDismissRequest = { showGongGaoDialog.value = false }) {
            GongGaoDialogContent()
        }

    }
}


/**
 * Takes a comma-separated package list and keeps the installed packages whose packageName matches
 * an entry exactly. Several matches open the chooser, one match launches directly with no dialog,
 * and no match shows a toast. Example: "a.b,c.d" with only c.d installed launches c.d at once.
 */
fun showChooseLaunchGameDialog(packages: String) {
    // Entries are not trimmed: "a.b, c.d" yields " c.d", which matches no packageName. An empty
    // string yields one empty entry and so ends in the toast.
    val result = packages.split(",");
    launchGameList.clear()
    // The order of launchGameList follows MainActivity.allLocalPackages, not the order of the
    // names in packages.
    MainActivity.allLocalPackages.forEach {
        if (result.contains(it.packageName)) {
            launchGameList.add(it);
        }
    }
    "result  :${result}".logD()
    "launchGameList  :${launchGameList}".logD()
    if (launchGameList.size > 1) {
        showChooseGameDialog.value = true

    } else if (launchGameList.size == 1) {
        launchGameList.first().packageName.launchAPK()
    } else {
        Toast.makeText(App.CONTEXT, "没有安装应用", Toast.LENGTH_SHORT).show()
    }
}


/**
 * Renders the chooser while showChooseGameDialog is true; the early return keeps the Dialog out of
 * the composition otherwise.
 */
@Composable
fun chooseLaunchGameDialog() {
    if (!showChooseGameDialog.value) return
    // Dismissing only clears the flag; launchGameList keeps its entries until the next
    // showChooseLaunchGameDialog call.
    Dialog(onDismissRequest = { showChooseGameDialog.value = false }) {
        // The chooser card (one row per entry of launchGameList, plus a close icon) is the shared
        // content lambda; tapping a row launches that client and closes the dialog.
        ComposableSingletonsDIalogKt.lambda_2()
    }

}


val showPushTipsDialog = mutableStateOf(false)
val showNoSpaceDialogState = mutableStateOf(false)
val showMainAdDialog = mutableStateOf(false)
val showGameUpdateDialog = mutableStateOf(false)

val showUpdateOrAccTips = mutableStateOf(false)
/**
 * Defaults to two empty lambdas, so until a caller assigns this pair, running either action does
 * nothing.
 */
var accUpdateAction: Pair<() -> Unit, () -> Unit> = Pair({}, {})
val showVipEndDialogState = mutableStateOf(false)

val showStopAccTipsState = mutableStateOf(false)
val accStopGame = mutableStateOf<ServerData?>(null)

val payDialogShowState = mutableStateOf(false)

/**
 * Starts true, so videoTipsDialog appears as soon as currentGetReward becomes non-null; its close
 * icon sets this to false.
 */
val videoTipsDialogShowState = mutableStateOf(true)
/**
 * Next reward node: the reward dialogs subtract watched counts from its video_cnt, and
 * videoTipsDialog treats a null or 0 video_cnt as every reward already collected.
 */
val nextReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)
/**
 * Node just granted; while this is null, videoTipsDialog draws nothing.
 */
val currentGetReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)
/**
 * Gates NextWatchVideoTips together with UserInfo.chooseDoNotShowNextWatchTips.
 */
val NextVideoTipsDialogShowState = mutableStateOf(false)
/**
 * A Boolean show flag, set true by showVideoWatchTipDialog right after it stores
 * nextNodeNeedVideo.
 */
val videoWatchTipData = mutableStateOf(false)
/**
 * Count shown in videoWatchTipDialog's title; written by showVideoWatchTipDialog.
 */
var nextNodeNeedVideo = 1

val showYuYUeSuccessTips = mutableStateOf(false)
val err = mutableStateOf("")
val showCodeChangeSuccessDialog = mutableStateOf(false)
var successStr: String = ""
val showLoadingLocalAppDialog = mutableStateOf(false)


/**
 * Shows the app update prompt built from updateData. The button label, and an inline progress bar
 * while downloading, follow downloadProgressState of the DownloadViewModel. Tapping the button
 * runs UpdateDownloadAction, which is rebuilt whenever viewModel or data changes. In forced mode,
 * neither a back press nor an outside tap hides the dialog.
 */
@Composable
fun UpdateDialog() {
    val viewModel: DownloadViewModel = viewModel()
    // Read on each recomposition. updateData is a plain var, so a new value is picked up only when
    // something else recomposes this function, such as showUpdateDialog turning true.
    val data = updateData

    // update_logic 10 is a forced update: the dialog cannot be dismissed
    val forcedRenewalMode = data?.update_logic == 10

    if (showUpdateDialog.value) {
        // Starts the view model's speed sampling once, the first time the dialog shows; the label
        // below reads speedTextStr.
        remember(viewModel) { viewModel.getDownloadSpeed() }
        // The dismiss callback is empty, so even when dismissOnBackPress or dismissOnClickOutside
        // is true nothing clears the flag; an optional update is closed through the close icon
        // below.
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
                // Fixed 333x412dp card: the text and the button are placed by dp offsets over the
                // background image, so changing the image means re-tuning those paddings.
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

                    // The description starts 135dp from the top and is 183dp tall, so it fills 135
                    // to 318dp of the 412dp card and ends above the button, whose top is at 412 -
                    // 31 - 40 = 341dp.
                    HtmlText(
                        html = data?.update_desc.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 135.dp)
                            .padding(horizontal = 54.dp)
                            .height(183.dp),
                        textColor = "#0D1D2E"
                    )

                    // Remembered so the same source survives recomposition; it is passed
                    // explicitly so that indication = null can be given to clickable.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Keyed on viewModel and data, so a new updateData snapshot yields a new
                    // action instead of reusing the first lambda.
                    val onClick: () -> Unit = remember(viewModel, data) {
                        UpdateDownloadAction(viewModel, data)
                    }
                    // With indication = null, a tap shows no ripple; the gradient pill is drawn
                    // under the label.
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
                        // The status value doubles as the progress percent: start, success and fail
                        // are sentinel states outside the progress range, so the label and whether a
                        // bar is shown both follow from this one number.
                        val updateTxt = when (viewModel.downloadProgressState.value.toInt()) {
                            // Start state: the label alone, with no progress bar.
                            DownloadViewModel.DOWNLOAD_START -> {
                                "开始下载"
                            }

                            in DownloadViewModel.DOWNLOAD_PROGRESS -> {
                                // Reading speedTextStr here makes every speed update recompose the
                                // label.
                                val progressTxt = "更新中，${viewModel.speedTextStr.value}"
                                // Example: a state value of 42 gives progress 0.42. The bar is
                                // emitted before the Text in this Box, so the label is drawn on
                                // top of it.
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

                            // Download finished: the same button now offers install, still through
                            // the remembered onClick.
                            DownloadViewModel.DOWNLOAD_SUCCESS -> {
                                "立即安装"
                            }

                            // Failure: the label asks for a retry, and the click handler stays the
                            // same.
                            DownloadViewModel.DOWNLOAD_FAIL -> {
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
                // This close icon is gated by forcedRenewalMode, so it only hides the dialog
                // when the update is optional.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .clickable { if (!forcedRenewalMode) showUpdateDialog.value = false },
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = "",
                )
            }
        }
    }
}

val showNeedLoginDialog: MutableState<Boolean> = mutableStateOf(false) // 是否展示未登录弹窗

val showForbiddenDialog: MutableState<Boolean> = mutableStateOf(false) // 是否展示 禁止登陆弹窗
var receipt: MutableState<String> = mutableStateOf("")


/**
 * Visibility is left to CommonDialog, which receives the showNoNetDialog flag itself.
 */
@Composable
fun NoNetTipsDialog() {
    // A single "好的" button that only closes the notice (see NoNetTipsConfig).
    CommonDialog(showNoNetDialog, data = NoNetTipsConfig)
}


/**
 * Asks the user to turn on notifications; the positive button sends them to system settings as a
 * new task. Visibility follows the caller's showDialog state, which is passed on to CommonDialog.
 */
@Composable
fun pushTipsDialog(showDialog: MutableState<Boolean>) {
    // Captured for the click lambda, which needs a Context for packageName and startActivity.
    val context = LocalContext.current
    CommonDialog(showDialog) {
        icon = R.mipmap.ic_dialog_msg
        title = "开启消息通知"
        // this. is needed: the local `context` (LocalContext) would otherwise shadow the field.
        this.context = "未开启通知你可能会错过新的游戏资讯，新游上线，不定期的抽奖活动等。"
        // This handler does not clear showDialog itself.
        posBtnClick = {
            // Open this app's notification settings
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        posBtnText = "立即开启"
        negBtnText = "关闭"
    }
}


/**
 * 告知用户当前游戏可以更新：“更新”执行 accUpdateAction.second，
 * “立即加速”执行 accUpdateAction.first
 **/

@Composable
 fun updateOrAccTips() {
    CommonDialog(showUpdateOrAccTips, data = UpdateOrAccTipsDialog)
}

/**
 * 会员到期弹窗
 */

@Composable
 fun VipEndDialog() {
    // adData7 is read on every recomposition while the dialog is shown, not once per opening.
    if (showVipEndDialogState.value) {
        adData7
        CommonDialog(showVipEndDialogState, data = VipEndDialogConfig)
    }
}

/**
 * 是否停止加速确认弹窗
 */
/**
 * StopAccTipsAction reads accStopGame when the user confirms, so it must be set before
 * showStopAccTipsState becomes true.
 */

@Composable
fun StopAccTips() {
    // The AccViewModel is requested only while the dialog is shown, inside this if.
    if (showStopAccTipsState.value) {
        val model = androidx.lifecycle.viewmodel.compose.viewModel<AccViewModel>()
        CommonDialog(showStopAccTipsState) {
            icon = R.mipmap.ic_dialog_warning
            title = "温馨提示"
            context = "切换加速将断开已加速的游戏，是否要继续加速？"
            posBtnText = "继续加速"
            // Rebuilt on each recomposition of this dialog, holding the current model.
            posBtnClick = StopAccTipsAction(model)
            negBtnText = "取消"
            // Cancel only hides the dialog; accStopGame keeps its value.
            negBtnClick = {
                showStopAccTipsState.value = false
            }
        }
    }
}

/**
 * 会员余额不足无法加速对话框
 */

@Composable
fun PayDialog() {
    // Tells the user there is no boost time left and offers to get some. The button's action is
    // built from the current videoAwardData snapshot (the award list and the watch count) and a
    // coroutine scope tied to this composable.
    val localNavHostController: NavHostController = localNavController.current
    // rememberCoroutineScope ties this scope to PayDialog, so work launched from the action is
    // cancelled when PayDialog leaves the composition.
    val scope = rememberCoroutineScope()
    // collectAsState recomposes PayDialog on each emission, so the action below is rebuilt with
    // fresh counts.
    val rewardData = videoAwardData.collectAsState().value
    val awardData = rewardData?.videos_award
    // When there is no data yet, the watch count is taken as zero.
    val currentWatchCount = rewardData?.user_watch_cnt ?: 0
    // isVertical = true is passed only here; no other dialog in this file sets it, so the pay
    // dialog is the one that stacks its buttons vertically.
    CommonDialog(payDialogShowState, isVertical = true) {
        title = "温馨提示"
        context = "当前没有加速时长"
        posBtnText = "立即获取"
        posBtnClick = PayDialogWatchAction(
            scope,
            currentWatchCount,
            awardData,
        )
    }
}






/**
 * Prompts the user to watch the remaining videos for the next reward node and offers a 不再提示
 * opt-out. Whether it shows depends on NextVideoTipsDialogShowState, but cancel and dismiss write
 * the showDialog parameter, so callers pass that same state for closing to hide the dialog.
 */
@Composable
fun NextWatchVideoTips(showDialog: MutableState<Boolean>){

    // With no next node, the count reads as 0.
    val videoCount = nextReward.value?.video_cnt ?: 0
    val videoAward = videoAwardData.collectAsState(initial = null).value
    val videos_award = videoAward?.videos_award
    val userWatchCnt = videoAward?.user_watch_cnt  ?:0
    val viewModel: UserCenterViewModel = viewModel()

    val text = buildAnnotatedString {
        append("继续观看")
        // Example: a nextReward video_cnt of 5 and a user_watch_cnt of 3 show " 2 " in blue.
        withStyle(style = SpanStyle(color = Colors.textColorBlue)) { append(" ${videoCount-userWatchCnt} ") }
        append("个视频可领取加速时长")
    }
    // Local checkbox state, seeded once from UserInfo. Toggling it (ToggleNextWatchTips) also
    // stores the new value in UserInfo.chooseDoNotShowNextWatchTips, so the choice is kept.
    val doNotShowNextWatchTips = remember {
        mutableStateOf(UserInfo.chooseDoNotShowNextWatchTips)
    }
    // Checked on each composition: once the opt-out is stored in UserInfo, the dialog is no longer
    // drawn from the next composition on, even while the flag stays true.
    if(NextVideoTipsDialogShowState.value && !UserInfo.chooseDoNotShowNextWatchTips){
        Dialog(onDismissRequest = { showDialog.value = false }) {
            Box(modifier = Modifier
                .width(318.dp)
                .wrapContentHeight()
                .background(Colors.dialogBgGray,RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center) {
                Column(modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .padding(horizontal = 27.dp),
                    verticalArrangement =  Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painter = painterResource(id = R.mipmap.ic_dialog_time_gift), contentDescription = "", modifier = Modifier.size(64.dp))
                    Text(text = text, color = Colors.text_F1F3FF, fontSize = 17.sp, fontWeight = FontWeight.W400)
                    Row(modifier = Modifier.padding(top = 28.dp), horizontalArrangement =  Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // Tapping the 16dp icon flips and stores the opt-out, and the icon swaps
                        // between chosen and unchosen images. The label beside it is not
                        // clickable.
                        Image(painter = painterResource(id = if(doNotShowNextWatchTips.value) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose), contentDescription = "", modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp)
                            .clickable(onClick = ToggleNextWatchTips(doNotShowNextWatchTips)))
                        Text(text = "不再提示", color = Colors.text_F1F3FF, fontSize = 15.sp, fontWeight = FontWeight.W400)
                    }
                    // Two equal-width buttons: each has weight(1f), so they split the row width
                    // left after the 12dp gap.
                    Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement =  Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Cancel only closes the dialog; it records no watch and leaves nextReward
                        // as it is.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .border(1.5.dp, Colors.textColorBlue, CircleShape)
                                .clip(RoundedCornerShape(50.dp)) // 添加圆角效果
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { showDialog.value = false }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("取消",
                                style = TextStyle(
                                    color = Colors.textColorBlue,
                                    fontSize = 17.sp
                                ))
                        }
                        // ShowNextWatchAd is built with the watch count and award list from the
                        // latest composition, plus the caller's showDialog.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(
                                    Colors.dialogBtnBg,
                                    shape = androidx.compose.foundation.shape.RoundedCornerShape(50.dp)
                                ) // 设置背景颜色和圆角
                                .clip(RoundedCornerShape(50.dp)) // 添加圆角效果
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = ShowNextWatchAd(userWatchCnt, videos_award, viewModel, showDialog)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "立即观看",
                                style = TextStyle(
                                    color = Colors.white,
                                    fontSize = 17.sp, // 设置文字大小
                                )
                            )
                        }
                    }

                }
            }
        }
    }

}




/**
 * Reward result dialog. It shows the hours just earned from currentGetReward, how many more videos
 * remain until nextReward, and one row of reward nodes from videoAwardData with open or closed
 * boxes, a progress line and counts. Its main button runs VideoTipsDialogConfirm. Because
 * onDismissRequest is empty, it can be closed only by its close icon.
 */
@Composable
fun videoTipsDialog() {
    // 0 when there is no next node; this picks the all-collected text and the 好的 button label.
    val nextRewardCnt = nextReward.value?.video_cnt ?: 0
    val currentGetRewardCnt = currentGetReward.value?.video_cnt
    // Nothing to show until a reward has been granted
    if (currentGetRewardCnt == null) {
        return
    }
    if (videoTipsDialogShowState.value){
        // Scope handed to the confirm action; it is cancelled when the dialog leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()
        Dialog(onDismissRequest = {

        }) {
            // Collected inside the Dialog content, so each emission recomposes the dialog window.
            val videoAwardDataNew = videoAwardData.collectAsState()

            val videoAwardInfos = videoAwardDataNew.value?.videos_award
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
                    // zIndex 2 draws the 119dp gift box over the card. The card starts 63dp down,
                    // so the box covers its top 56dp, and the card's 50dp inner top padding keeps
                    // the title below most of the box.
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
                        // Hours of the node just granted, or 0 if its award is null.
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
                            // Example: a nextRewardCnt of 6 and a currentGetRewardCnt of 3 ask for
                            // 3 more videos; a nextRewardCnt of 0 shows the all-collected message
                            // instead.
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
                                // One box per node; BoxTimeDialogItem tints most strongly the node
                                // whose video_cnt equals userWatchCount.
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

                                // Grey 228dp track drawn behind the green segments, with the same
                                // width and top offset so the two line up.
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
                                    // With n nodes, the first adds a 0dp spacer and the other n-1
                                    // split the 228dp by weight; segment i turns green when node i
                                    // is watched. Example: 4 nodes give three 76dp segments.
                                    videoAwardData.collectAsState().value?.videos_award?.forEachIndexed { i, data ->
                                        if (i == 0) {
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
                                // Dots and counts are spread with SpaceBetween across the full
                                // 248dp box, 10dp wider on each side than the 228dp line.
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
                        val interactionSource = remember { MutableInteractionSource() }
                        // The confirm action is built and run inside the click, using the next
                        // count, watch count and award list from the latest composition.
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
                                        VideoTipsDialogConfirm(
                                            nextRewardCnt,
                                            coroutineScope,
                                            userWatchCount,
                                            videoAwardInfos
                                        )()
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
                            // Only hides the dialog: currentGetReward stays set, so raising this
                            // flag again shows the same reward.
                            videoTipsDialogShowState.value = false
                        }
                )
            }
        }
    }
}


/**
 * Stores the count for the title first, then raises the flag, so videoWatchTipDialog reads the new
 * count.
 */
fun showVideoWatchTipDialog(nextNodeNeedVideo: Int) {
    // Fully qualified because the parameter shadows the top-level var of the same name.
    com.dd.jiasuqi.gameboost.ui.nextNodeNeedVideo = nextNodeNeedVideo
    videoWatchTipData.value = true
}

@Composable
fun videoWatchTipDialog(showDialog: MutableState<Boolean>) {
    CommonDialog(showDialog) {
        icon = R.mipmap.ic_dialog_time_gift
        title = "再看 $nextNodeNeedVideo 个视频可以领取加速时长"
        posBtnText = "立即观看"
        // The flag is cleared before the action runs, so the action starts with the dialog already
        // hidden.
        posBtnClick = {
            showDialog.value = false
            VideoWatchTipDialogAction(showDialog)()
        }
        negBtnText = "知道了"
    }
}


@Composable
fun yuyueSuccessTips() {
    CommonDialog(
        showYuYUeSuccessTips,
        data = YuyueSuccessTipsDialog
    )
}


@Composable
fun codeChangeDialog(showDialog: MutableState<Boolean>) {
}


/**
 * Marker under one reward node: a dot when the node is watched, otherwise a spacer of the same
 * size, so the video_cnt labels stay aligned across nodes.
 */
@Composable
fun BoxOpenNumberItem(data: AwardVideoInfoResp.VideoAwardData) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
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

/**
 * Reward box for one node: the open image when watched, the closed one otherwise, with the node's
 * award hours below.
 */
@Composable
fun BoxTimeDialogItem(data: AwardVideoInfoResp.VideoAwardData, currentWatchCount: Int) {
    Column(
        modifier = Modifier
            .size(width = 62.dp, height = 86.dp)
            .background(
                color = if (data.is_watch == false) {
                    // Not watched: a solid dark tile.
                    Color(0xFF304551)
                } else if (data.video_cnt == currentWatchCount) {
                    // Watched, and equal to the current watch count, so it is the latest node
                    // reached: green at a higher alpha. Example: with 3 videos watched, the node
                    // with video_cnt 3 gets this tint.
                    Color(0x333FDA92)
                } else {
                    // Earlier watched nodes get a fainter green.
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
        Text(
            text = "${data.award}小时",
            color = Colors.text_F1F3FF,
            fontSize = 13.sp
        )
    }
}
