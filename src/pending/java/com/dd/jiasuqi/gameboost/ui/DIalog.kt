package com.dd.jiasuqi.gameboost.ui

import android.content.pm.PackageInfo
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.launchAPK
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

var dialogShowGame: ServerData? = null
var mainAdData: GetActivityData.Data? = null
var updateData: UpdateV2Data? = null
val snackBarState = SnackbarHostState()

//tips message
var snackBarText = ""
var isSuccessToasst = true;

var gonggaoString = ""
val showGongGaoDialog = mutableStateOf( false)
val showChooseGameDialog = mutableStateOf(false)


var launchGameList = mutableListOf<PackageInfo>()
val showFirstAccTipsState = mutableStateOf(false)
/**
 * The launch dialog starts visible only when UserInfo reports a first open, evaluated once when
 * this file's top-level state is first initialised.
 */
val showLaunchDialog = mutableStateOf(UserInfo.isFirstOpen())

//协议
val annotatedText = buildAnnotatedString {
    append("在您使用TM游戏加速前,请您阅读并了解:")

    // Click handlers look up these annotations by tag and range to open the matching page; each
    // push must be paired with a pop.
    pushStringAnnotation(
        tag = "tag",
        annotation = "https://www.booster.example/mobile/html/service-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《TM加速器用户协议》")
    }

    pop()

    append("与")

    pushStringAnnotation(
        tag = "tag2",
        annotation = "https://www.booster.example/mobile/html/privacy-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《TM加速器隐私政策》")
    }
    append("点击同意即表示您已阅读并同意全部政策和协议。")
    // This pop closes the "tag2" annotation only after the closing sentence is appended, so that
    // sentence carries the same annotation as the privacy-policy link; the first pop closes "tag"
    // right after its link text.
    pop()
}

val showUpdateDialog = mutableStateOf(false)

val showNoNetDialog = mutableStateOf(false)
fun showSnackBar(str: String, isSuccess: Boolean = true) {
    snackBarText = str
    isSuccessToasst = isSuccess
    // A new snackbar is queued only when none is showing; otherwise the call just overwrites
    // snackBarText and isSuccessToasst, which the visible snackbar may then render.
    if (str.isNotEmpty() && snackBarState.currentSnackbarData == null) {
        MainScope().launch {
            val job = MainScope().launch {
                showSnackBarJob()
            }
            // cancelling the job dismisses the snackbar after one second
            delay(1000)
            job.cancel()
        }
    }
}


/**
 * The text is stored before the flag is raised, so the dialog never composes with stale content.
 */
fun showGonggao(str: String) {
    gonggaoString = str
    showGongGaoDialog.value = true
}

@Composable
fun gongGaoDialog() {
    if (showGongGaoDialog.value) {
        Dialog(onDismissRequest = { showGongGaoDialog.value = false }) {
            MDialog(onDismiss = { showGongGaoDialog.value = false }, title = "公告数据") {
                // Scrolling lets long notice text fit inside the dialog.
                Column(
                    modifier = Modifier
                        .padding(0.dp, ObDp(10.dp))
                        .padding(ObDp(20.dp))
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = gonggaoString,
                    )
                }
            }
        }

    }
}


fun showChooseLaunchGameDialog(packages: String) {
    // An empty string splits into one empty entry, which matches no package and leads to the "not
    // installed" toast.
    val result = packages.split(",");
    launchGameList.clear()
    // The order of launchGameList follows MainActivity.allLocalPackages, not the order of the
    // comma-separated input.
    MainActivity.allLocalPackages.forEach {
        if (result.contains(it.packageName)) {
            launchGameList.add(it);
        }
    }
    "result  :${result}".logD()
    "launchGameList  :${launchGameList}".logD()
    // With more than one installed match the user picks one; with exactly one it launches at once
    // without a dialog.
    if (launchGameList.size > 1) {
        showChooseGameDialog.value = true

    } else if (launchGameList.size == 1) {
        launchGameList.first().packageName.launchAPK()
    } else {
        Toast.makeText(App.CONTEXT, "没有安装应用", Toast.LENGTH_SHORT).show()
    }
}


@Composable
fun chooseLaunchGameDialog() {
    if (!showChooseGameDialog.value) return
    Dialog(onDismissRequest = { showChooseGameDialog.value = false }) {
        MDialog(onDismiss = { showChooseGameDialog.value = false }, showClose = true, title = "选择启动的程序") {
            LazyColumn {
                // The list is read at composition time, so launchGameList must not be changed
                // while this dialog is shown.
                items(launchGameList.size) {
                    Text(
                        text = launchGameList[it].applicationInfo.loadLabel(App.CONTEXT.packageManager)
                            .toString(),
                        color = Colors.txt_gray,
                        modifier = Modifier
                            .clickLikeIos {
                                // The dialog stays open after launching; only onDismissRequest or
                                // the close action clears showChooseGameDialog.
                                launchGameList[it].packageName.launchAPK()
                            }
                            .fillMaxWidth()
                            .padding(vertical = ObDp(10.dp)),
                        textAlign = TextAlign.Center,
                        fontSize = ObSp(16.sp)
                    )
                    Divider(color = Colors.divider)
                }
            }

        }
    }

}


val showPushTipsDialog = mutableStateOf(false)
val showNoSpaceDialogState = mutableStateOf(false)
val showMainAdDialog = mutableStateOf(false)
val showGameUpdateDialog = mutableStateOf(false)

val showUpdateOrAccTips = mutableStateOf(false)
/**
 * The first and second functions are the two choices offered by the update-or-accelerate prompt;
 * both default to doing nothing.
 */
var accUpdateAction: Pair<() -> Unit, () -> Unit> = Pair({}, {})
val showVipEndDialogState = mutableStateOf(false)

val showStopAccTipsState = mutableStateOf(false)
val accStopGame = mutableStateOf<ServerData?>(null)

val payDialogShowState = mutableStateOf(false)

val videoTipsDialogShowState = mutableStateOf(true)
val nextReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)
val currentGetReward = mutableStateOf<AwardVideoInfoResp.VideoAwardData?>(null)
val NextVideoTipsDialogShowState = mutableStateOf(false)
val videoWatchTipData = mutableStateOf(false)
/**
 * Holds a count for the next reward node; it starts at one.
 */
var nextNodeNeedVideo = 1

val showYuYUeSuccessTips = mutableStateOf(false)
val err = mutableStateOf("")
val showCodeChangeSuccessDialog = mutableStateOf(false)
var successStr: String = ""
val showLoadingLocalAppDialog = mutableStateOf(false)
