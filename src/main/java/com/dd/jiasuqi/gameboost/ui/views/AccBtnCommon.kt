/*
 * Renders the game action button for booking, downloading or boosting, and holds the click logic
 * that the button shares with callers outside Compose. getBtnText mirrors AccBtnCommon's branches
 * as a label-and-action pair, reading the games cache that it fills from the server on a miss.
 * Boost taps run accBtnClick for the network and real-name checks, then startAccGame, which saves
 * the game to the boost list and resolves its server before startAccAndShowDialog asks for VPN
 * permission and calls startAcc. Both entry points share global state such as accState, accGameId,
 * bsShow, the dialog flags and TMMainViewModel.localBookedGames, so a change made through one
 * shows in the other.
 */
@file:OptIn(DelicateCoroutinesApi::class)

package com.dd.jiasuqi.gameboost.ui.views

import android.net.VpnService
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.NetworkUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.accTime
import com.dd.jiasuqi.gameboost.acc.startAcc
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_CANCEL
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_DOWNLOADING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_FAILD
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_INIT
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_INSTALLING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_START
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_SUCESS
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIPPING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIP_FINISH
import com.dd.jiasuqi.gameboost.download.downLoadGame
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.AccelerateSingleTopNavOptions
import com.dd.jiasuqi.gameboost.ui.accStopGame
import com.dd.jiasuqi.gameboost.ui.accUpdateAction
import com.dd.jiasuqi.gameboost.ui.bsShow
import com.dd.jiasuqi.gameboost.ui.checkHasGameLocal
import com.dd.jiasuqi.gameboost.ui.checkHasUpdate
import com.dd.jiasuqi.gameboost.ui.navigateToAccelerate
import com.dd.jiasuqi.gameboost.ui.showChooseService
import com.dd.jiasuqi.gameboost.ui.showNoNetDialog
import com.dd.jiasuqi.gameboost.ui.showStartAccDialog
import com.dd.jiasuqi.gameboost.ui.showStopAccTipsState
import com.dd.jiasuqi.gameboost.ui.showUpdateOrAccTips
import com.dd.jiasuqi.gameboost.ui.showVipEndDialogState
import com.dd.jiasuqi.gameboost.ui.showYuYUeSuccessTips
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.getFormatFileSize
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cache of ServerData read by getBtnText and appended by its fetch coroutine; nothing in this file
 * removes entries, so a game stays here with the values it had when it was fetched.
 */
val games = mutableListOf<ServerData>()

/**
 * Returns only the label half of getBtnText; an id not yet cached gives "加速" and also starts a
 * fetch as a side effect.
 */
fun getBtnTextStr(gameId: Int): String {
    val str = getBtnText(gameId).first
    logD("str = $str")
    return str
}

/**
 * Builds the pair and runs its action at once; for an id not yet cached that action is the no-op,
 * so the tap only starts a fetch.
 */
fun clickAccBtn(gameId: Int) {
    getBtnText(gameId).second.invoke()
}

/**
 * Returns the button label and its click action for a game id, matching the appointment, download
 * and boost branches of AccBtnCommon. If the id is not in games yet, it starts a fetch and returns
 * "加速" with a no-op action, so a caller has to ask again after the fetch to get the real state.
 */
fun getBtnText(gameId: Int): Pair<String, () -> Unit> {
    // Shared no-op action, returned whenever no real state can be built for the id.
    val func: () -> Unit = {}
    logD("getBtnGameList : $games")
    // The contains check and firstOrNull scan the list separately; data is still null-checked in
    // case the list changes between the two.
    if (games.map { it.game_id }.contains(gameId)) {
        val data = games.firstOrNull { it.game_id == gameId }
        logD("data $data")
        if (data != null) {
            // dataBack is captured by the onClick closure, so the booking callbacks below change
            // what later clicks of this same action do, while btnText was already fixed when this
            // Pair was built.
            var dataBack = data.is_appointment // 是否已预约
            // A fresh AccViewModel is constructed on every call and captured by the returned
            // action, so booking and name checks run on that instance and not on one scoped to a
            // screen.
            val viewModel = AccViewModel()
            var btnText = "继续下载"
            // onClick is a val that each branch below assigns exactly once, so Kotlin's
            // definite-assignment check guarantees it is set before the Pair is returned.
            val onClick: () -> Unit
            // Status 2 is the appointment branch, as in AccBtnCommon; every other status goes to
            // the download or boost logic.
            if (data.game_status == 2) {
                // Ids booked in this session override the server flag, so a game booked earlier
                // still reads as booked even if its ServerData is stale.
                if (TMMainViewModel.localBookedGames.contains(data.game_id)) {
                    dataBack = true
                }
                onClick = {
                    if (!UserInfo.isLogin) {
                        MainActivity.appNavController?.let { startLoginActivity(it) }
                    } else if (!dataBack) {
                        // A booked game stays booked: this app has no cancel-booking call.
                        viewModel.bookGame(data.game_id) {
                            onGameBooked(data)
                            dataBack = true
                        }
                    }
                }
                // The label is computed once, after the local override above, so a booking made
                // later through this same action changes dataBack but not the string already in
                // the Pair.
                btnText = if (dataBack) "已预约" else "预约"
            } else {
                // A var, because the boost action below recomputes it at tap time.
                var hasUpdate = checkHasUpdate(data)
                val isLocal = checkHasGameLocal(data.game_package)
                // Read once, synchronously, when the Pair is built; it is null when the dao is
                // unavailable or the game has no download record, and that null is what selects
                // "下载" below.
                val game: DownLoadGameInfo? = downLoadInfoDao()?.getGameById(data.game_id)
                var accText = "加速"
                // Download branch: only when downloads are supported and the game needs an update. The
                // label starts as "加速", becomes "下载" with no local download record, and "更新" if
                // the package is installed; "更新" wins when both hold.
                if (MainActivity.supportDownload.value && hasUpdate) {
                    var hasGame = false
                    // Every installed package is compared and the loop never stops early, so
                    // hasGame ends true if any entry matches the game's package name.
                    for (packageItem in MainActivity.allLocalPackages) { //检查应用是否已经安装
                        if (data.game_package == packageItem.packageName) {
                            hasGame = true
                        }
                    }
                    if (game == null) {
                        accText = "下载"
                    }
                    if (hasGame) { //如果已经安装就提示:"更新"
                        accText = "更新"
                    }
                    onClick = {
                        if (!UserInfo.isLogin) {
                            MainActivity.appNavController?.let { startLoginActivity(it) }
                        } else {
                            // A new MainScope is created per tap, so the download coroutine is
                            // tied to no screen and keeps running after the caller is gone.
                            MainScope().launch {
                                reportAndDownloadCoroutine(data, "", game, viewModel)
                            }
                        }
                    }
                    // 按下载状态显示按钮文字
                    btnText = when (game?.downLoadState) {
                        // GAME_DOWNLOAD_INIT has no case here, so a record in that state falls to
                        // accText just like a missing record; for example, a DOWNLOADING record
                        // with downProgress 42 gives "42%".
                        GAME_DOWNLOAD_START -> "0%"
                        // Progress at or below zero is shown as 0%, so a negative or missing value
                        // never reaches the label.
                        GAME_DOWNLOAD_DOWNLOADING -> "${if (game!!.downProgress > 0) game.downProgress else 0}%"
                        GAME_DOWNLOAD_SUCESS -> "安装"
                        // These states reuse btnText, which still holds "继续下载" from its initial
                        // value here.
                        GAME_DOWNLOAD_FAILD, GAME_DOWNLOAD_CANCEL -> btnText
                        GAME_DOWNLOAD_ZIPPING -> "解压中"
                        GAME_DOWNLOAD_ZIP_FINISH -> "安装"
                        GAME_DOWNLOAD_INSTALLING -> "安装中"
                        else -> accText
                    }
                } else {
                    // The not-installed test runs before the login check, so a signed-out user
                    // tapping an uninstalled game is offered the download or the toast first.
                    onClick = {
                        bsShow.value = false
                        if (MainActivity.supportDownload.value && !isLocal && data.game_url.isNullOrEmpty()) {
                            downloadOrToast(data)
                        } else if (!UserInfo.isLogin) {
                            // After login the boost continues through accBtnClickCallback, which
                            // checks for an update again itself.
                            MainActivity.appNavController?.let {
                                startLoginActivity(it) {
                                    accBtnClickCallback(data, viewModel, game)
                                }
                            }
                        } else if (accState.value == AccState.Success && accGameId.value == data.game_id) {
                            // Tapping the game that is already boosting opens the accelerate
                            // screen with single-top options instead of starting another boost.
                            MainActivity.appNavController?.navigate("accelerate", AccelerateSingleTopNavOptions)
                        } else if (accState.value == AccState.Success) {
                            // accStopGame is set before showStopAccTipsState so the game to switch
                            // to is in place when the flag flips.
                            accStopGame.value = data
                            showStopAccTipsState.value = true
                        } else {
                            // checkHasUpdate is asked again at click time because the value
                            // computed when the Pair was built may be out of date.
                            hasUpdate = checkHasUpdate(data)
                            if (hasUpdate) {
                                // The first lambda is the boost choice and the second the update
                                // choice, matching the order showUpdateOrAcc expects.
                                showUpdateOrAcc({
                                    MainScope().launch {
                                        accBtnClick(data, viewModel)
                                    }
                                }, {
                                    MainScope().launch {
                                        reportAndDownloadCoroutine(data, "", game, viewModel)
                                    }
                                })
                            } else {
                                MainScope().launch {
                                    accBtnClick(data, viewModel)
                                }
                            }
                        }
                    }
                    // A running boost for this same game shows its elapsed time instead of a
                    // label.
                    if (accState.value == AccState.Success && accGameId.value == data.game_id) {
                        // timerFormat renders accTime as it stands now; the Pair is a snapshot, so
                        // the time shown only advances when getBtnText is called again.
                        accText = timerFormat(accTime.value)
                    } else if (MainActivity.supportDownload.value && !isLocal) {
                        if (data.game_url.isNullOrEmpty()) { //游戏未安装
                            accText = "未安装"
                        }
                    }
                    // In the boost branch the label is always accText: the elapsed timer, "未安装",
                    // or the default "加速".
                    btnText = accText
                }
            }
            return Pair(btnText, onClick)
        }
        // Reached only when the id passed the map check but firstOrNull then found no entry.
        return Pair("加速", func)
    }
    // 列表中没有该游戏时先拉取游戏信息
    MainScope().launch {
        // The server is asked for just this one id.
        val result = UserRepository().getAreaServer(listOf(gameId))
        // A null result and an Error both leave games unchanged, so the next lookup for the same
        // id tries the fetch again.
        if (result != null) {
            when (result) {
                is TMResult.Success -> {
                    val list = result.data
                    // The containment check stops the same fetched object from being added twice
                    // when several lookups for one id overlap; entries are compared with equals,
                    // not by game_id.
                    if (!games.contains(list?.firstOrNull()) && list != null) {
                        // Only the first returned entry is cached, even if the response holds
                        // more.
                        list.firstOrNull()?.let { games.add(it) }
                    }
                }
                is TMResult.Error -> {
                    result.exception.message
                }
            }
        }
    }
    // Returned at once, before the fetch above has finished, so this first answer is always the
    // default label with no action.
    return Pair("加速", func)
}

/**
 * The game button: book, download / update / install, or accelerate, after the game's state.
 * isGamePage draws the large button of the game pages (game size, download speed, server picker);
 * from names the page for the download report; onClick gets which button was tapped. A null
 * modifier counts as Modifier; isInit is not read.
 */
@Composable
fun AccBtnCommon(
    data: ServerData? = null,
    modifier: Modifier? = Modifier,
    btnHeight: Dp = 28.dp,
    btnWidth: Dp = 70.dp,
    isGamePage: Boolean = false,
    isForceUpdate: Boolean = false,
    isInit: Boolean = false,
    from: String = "",
    onClick: ((Int) -> Unit)? = null
) {
    // Callers may pass null explicitly; everything below builds on baseModifier, never on
    // modifier.
    val baseModifier = modifier ?: Modifier
    // Remembered per composition, so a booking toggled on this button survives recomposition; the
    // shared id set below can still force it back to true.
    val dataBack = remember {
        mutableStateOf(data?.is_appointment ?: false) // 是否已预约
    }
    // A game_status of 2 renders the appointment button; everything else renders the download or
    // boost button.
    if (data != null && data.game_status == 2) { //如果是预约状态
        // Read during composition because a composable local cannot be read inside the click
        // lambda.
        val navigation = LocalNavController.current
        // The shared set is checked on every composition, so a booking made from another button or
        // from getBtnText shows here the next time this button composes.
        if (TMMainViewModel.localBookedGames.contains(data.game_id)) {
            dataBack.value = true
        }
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so buttons on
        // one screen share an AccViewModel, unlike getBtnText.
        val viewModel: AccViewModel = viewModel()
        Box(
            modifier = baseModifier
                .height(height = btnHeight)
                .width(width = btnWidth)
                .background(
                    brush = Colors.accBtnBg,
                    shape = RoundedCornerShape(50.dp)
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() }, // 禁用水波纹等交互效果
                    indication = null
                ) {
                    // The ints passed to onClick tell the caller which button was tapped: 3 here, 1
                    // for boost, and 21 or 22 for download or update.
                    onClick?.invoke(3)
                    if (!UserInfo.isLogin) {
                        // No resume callback is given, so after logging in the user has to tap
                        // again to book.
                        startLoginActivity(navigation)
                        return@clickable
                    }
                    // A booked game stays booked: this app has no cancel-booking call.
                    if (!dataBack.value) {
                        viewModel.bookGame(data.game_id) {
                            onGameBooked(data)
                            dataBack.value = true
                        }
                    }
                }, contentAlignment = Alignment.Center) {
            // The row is inset by 1 dp, so its filled background when booked leaves a thin edge of
            // the outer gradient visible around it.
            Row(
                modifier = Modifier.fillMaxSize()
                    .padding(1.dp)
                    .background(
                        color = if (dataBack.value) Color(0xFF135945) else Color.Transparent,
                        shape = CircleShape
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The star icon is drawn only before booking; once booked, the label alone is
                // centred.
                if (!dataBack.value) {
                    Image(
                        modifier = Modifier.padding(end = 4.dp)
                            .size(12.dp),
                        painter = painterResource(R.mipmap.ic_feedback_star_fill),
                        contentDescription = ""
                    )
                }
                Text(
                    text = if (dataBack.value) {
                        "已预约"
                    } else "预约",
                    fontSize = if (isGamePage) 17.sp else 14.sp,
                    style = TextStyle(color = Colors.white, fontWeight = FontWeight.Bold)
                )
            }

        }

    } else {
        // Stays false for null data, so a null game always takes the boost branch below.
        var hasUpdate = false
        if (data != null) {
            hasUpdate = checkHasUpdate(data)
        }
        // A null data turns into the string "null" here, so checkHasGameLocal gets that instead of
        // a package name.
        val isLocal = checkHasGameLocal(data?.game_package.toString())
        val navigation = LocalNavController.current
        val scope = rememberCoroutineScope()
        // collectAsState makes the label and colours recompose when accState changes; the click
        // handlers read accState.value directly to get the value at tap time.
        val connectionState = accState.collectAsState().value
        val viewModel: AccViewModel = viewModel()
        // When the dao is null, game, state and value are all null and the button behaves as if no
        // download record exists.
        val downDao = downLoadInfoDao()
        // The download record is observed as a Flow so the button recomposes as progress and state
        // change; it starts as null until the first emission.
        val game = downDao?.getGameFlowById(data?.game_id.toString())
        // state is null when no Flow exists, and state.value is null until the Flow first emits.
        val state = game?.collectAsState(initial = null)
        val value = state?.value

        // isForceUpdate skips the download UI and always shows the boost button, even when an
        // update is pending.
        if (MainActivity.supportDownload.value && !isForceUpdate && hasUpdate) {
            // Reset to 21 on every composition and captured by the click lambda, so a tap reports
            // 22 only when the installed check below passed in the latest composition.
            var btnClickState = 21
            // Remembered so the label written by the state when below outlives the composition
            // that wrote it.
            val btnText = remember {
                mutableStateOf("加速")
            }
            val btnTime = remember {
                mutableStateOf("")
            }
            var hasGame = false
            for (packageItem in MainActivity.allLocalPackages) { //检查应用是否已经安装
                if (data?.game_package == packageItem.packageName) {
                    hasGame = true
                }
            }
            // Once a record exists this is skipped and the label comes from the state when below;
            // a record in a state that when does not handle keeps whatever label was set last.
            if (value == null) {
                // Game size is appended only when isGamePage is set and the server gave a
                // file_size.
                btnText.value = "下载" + if (data?.game_version?.file_size != null && isGamePage) getFormatFileSize(data.game_version.file_size) else ""
            }
            if (hasGame) { //如果已经安装就提示:"更新"
                btnText.value = "更新"
                // btnClickState is sent to onClick so the caller can tell an update tap (22)
                // from a download tap (21).
                btnClickState = 22
            }
            val lastOffsetX = remember { mutableStateOf(0L) }      // 上一次记录的已下载大小
            val offsetX = remember { mutableStateOf(0L) }          // 当前已下载大小
            // Shows "0 KB/s" until the first sample pair with a non-zero change.
            val tick = remember { mutableStateOf("0 KB/s") }

            // rememberUpdatedState lets the long-lived loop below read the newest currentSize
            // without the effect being restarted.
            val currentSize = rememberUpdatedState(value?.currentSize ?: 0L)
            // 每500ms计算一次下载速度
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the loop starts once and runs until the button leaves
                // composition, which cancels the effect.
                while (true) {
                    delay(500)
                    lastOffsetX.value = offsetX.value
                    offsetX.value = currentSize.value
                    // The speed text is left alone on the first sample and whenever no bytes arrived,
                    // so a stalled download keeps showing its last speed instead of 0.
                    if (lastOffsetX.value != 0L && offsetX.value != 0L && offsetX.value - lastOffsetX.value != 0L) {
                        // The byte delta covers one 500 ms window, so it is doubled to give bytes per
                        // second; 300 KB read between two samples shows as 600 KB/s. A zero sample or
                        // an unchanged size keeps the previous text.
                        tick.value = "${getFormatFileSize((offsetX.value - lastOffsetX.value) * 2, 1024)}/s"
                    }
                }
            }

            // bgState and borderSize are remembered so the colours chosen by the state when
            // persist; the modifier reads them before that when writes them, so new colours appear
            // on the recomposition the write triggers.
            val bgState = remember {
                mutableStateOf<Brush>(Colors.accBtnBg)
            }
            val borderSize = remember {
                mutableStateOf(Colors.textColorBlueEnd)
            }
            val finalModifier = baseModifier
                .height(height = btnHeight)
                .width(width = btnWidth)
                .border(width = 1.dp, color = borderSize.value, shape = CircleShape)
                .background(
                    brush = bgState.value,
                    shape = CircleShape
                )

            val interactionSource = remember { MutableInteractionSource() }

            Box(modifier = finalModifier.clickable(
                interactionSource = interactionSource, // 禁用水波纹等交互效果
                indication = null
            ) {
                // The caller's callback fires before the login check, so a tap is reported even
                // when it only leads to the login screen.
                onClick?.invoke(btnClickState)
                if (!UserInfo.isLogin) { //登陆
                    startLoginActivity(navigation)
                    return@clickable
                }
                // This scope comes from rememberCoroutineScope and is cancelled when the button
                // leaves composition.
                scope.launch {
                    if (data != null) {
                        // value is the record captured at the last composition, so the download
                        // function sees the state the button was showing.
                        reportAndDownloadCoroutine(data, from, value, viewModel)
                    }
                }
            }, contentAlignment = Alignment.Center) {
                // btnTime is cleared on each composition and only set again in the progress state,
                // so the speed suffix disappears as soon as the download leaves that state.
                btnTime.value = ""
                // The tween is a little shorter than one second, so the bar moves smoothly between
                // progress updates.
                val curProgress = animateFloatAsState(
                    targetValue = value?.downProgress?.toFloat() ?: 0f,
                    animationSpec = tween(durationMillis = 980, easing = LinearEasing)
                )
                // 按下载状态切换文字、背景和边框
                when (value?.downLoadState) {
                    GAME_DOWNLOAD_START -> {
                        btnText.value = "0%"
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x3325D686),
                                Color(0x3316D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                    }
                    GAME_DOWNLOAD_DOWNLOADING -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x3325D686),
                                Color(0x3316D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        btnTime.value = if (isGamePage) " (" + tick.value + ")" else ""
                        // Progress at or below zero shows as 0%.
                        btnText.value = "${if (value!!.downProgress <= 0) 0 else value.downProgress}%"
                        // Emitted before the text Row inside the Box, so the bar is drawn under
                        // the label.
                        DownloadProgress(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    GAME_DOWNLOAD_SUCESS -> {
                        btnText.value = "安装"
                        bgState.value = Colors.accBtnBg
                        borderSize.value = Colors.textColorBlueEnd
                    }
                    GAME_DOWNLOAD_FAILD -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x8025D686),
                                Color(0x8016D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        btnText.value = "继续下载"
                        // A failed download keeps its last progress visible as a bar under "继续下载".
                        DownloadProgress(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    GAME_DOWNLOAD_CANCEL -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x8025D686),
                                Color(0x8016D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        btnText.value = "继续下载"
                        DownloadProgress(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    GAME_DOWNLOAD_ZIPPING -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x4D25D686),
                                Color(0x4D16D3A4),
                            ))
                        // The unzip and installing states drop the border and use a fainter fill,
                        // so the button looks inactive while they run.
                        borderSize.value = Color.Transparent
                        btnText.value = "解压中"
                    }
                    // A finished unzip looks the same as a finished download: label "安装" with the
                    // default brush and border.
                    GAME_DOWNLOAD_ZIP_FINISH -> {
                        btnText.value = "安装"
                        bgState.value = Colors.accBtnBg
                        borderSize.value = Colors.textColorBlueEnd
                    }
                    GAME_DOWNLOAD_INIT -> {
                        // checkHasGameLocal is called twice in this branch, once for the log and
                        // once for the label.
                        logD("checkHasGameLocal(data?.game_package ?: \"\") : " + checkHasGameLocal(data?.game_package ?: ""))
                        // The initial download state picks its label from the local install check,
                        // so an installed game reads "更新".
                        btnText.value = if (checkHasGameLocal(data?.game_package ?: "")) "更新" else "下载"
                        logD("GAME_DOWNLOAD_INIT textStr " + btnText.value)
                        bgState.value = Colors.accBtnBg
                        borderSize.value = Colors.textColorBlueEnd
                    }
                    GAME_DOWNLOAD_INSTALLING -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x4D25D686),
                                Color(0x4D16D3A4),
                            ))
                        borderSize.value = Color.Transparent
                        btnText.value = "安装中"
                    }
                    else -> {}
                }
                // The Row holds the label and, on the large button, the speed suffix beside it.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = btnText.value,
                        fontSize = if (isGamePage) 17.sp else 14.sp,
                        style = TextStyle(color = Colors.white, fontWeight = FontWeight.Bold)
                    )
                    // The speed suffix is shown only while downloading and only in the large
                    // button.
                    if (value?.downLoadState == GAME_DOWNLOAD_DOWNLOADING && isGamePage) {
                        Text(
                            text = btnTime.value,
                            fontSize = 15.sp,
                            style = TextStyle(color = Colors.white)
                        )
                    }
                }
            }
        } else {
            // Captured during composition and used in the click handler to hide the keyboard.
            val keyboardController = LocalSoftwareKeyboardController.current
            // A pending, non-local game with no download URL gets the faded brush to look
            // unavailable; every other case uses the normal brush.
            val brush: Brush = if (MainActivity.supportDownload.value && !isLocal) {
                when (data?.game_url.isNullOrEmpty()) { //游戏未安装
                    true -> Brush.linearGradient(
                        colors = listOf(
                            Color(0x4D25D686),
                            Color(0x4D16D3A4),
                        )
                    )
                    false -> Colors.accBtnBg
                }
            } else {
                Colors.accBtnBg
            }
            // The border and background repeat the same running-game test, so both change together
            // once accGameId matches this game.
            val finalModifier = baseModifier
                .height(height = btnHeight)
                .width(width = btnWidth)
                .border(
                    width = 1.dp,
                    color = if (connectionState == AccState.Success) {
                        // The running border and background are used only for the game being
                        // boosted, and never in the large button.
                        if (data != null && accGameId.value == data.game_id && !isGamePage) Colors.textColorBlue else Colors.textColorBlueEnd
                    } else {
                        // Any state other than Success uses the normal border colour.
                        Colors.textColorBlueEnd
                    },
                    shape = CircleShape
                )
                .background(
                    brush = if (connectionState == AccState.Success && data != null && accGameId.value == data.game_id && !isGamePage) Colors.accBtnBg50 else brush,
                    shape = RoundedCornerShape(50.dp)
                )

            // Remembered so the same interaction source is reused across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            Box(modifier = finalModifier
                .clickable(
                    interactionSource = interactionSource, // 禁用水波纹等交互效果
                    indication = null
                ) {
                    // Reports 1 before any check, so the caller sees every boost tap, even one
                    // that ends in the login screen or the download prompt.
                    onClick?.invoke(1)
                    // bsShow is cleared on every tap, before any branch returns.
                    bsShow.value = false
                    // An uninstalled game stops here, before the login check, so signed-out users
                    // see the download prompt first.
                    if (MainActivity.supportDownload.value && !isLocal && data?.game_url.isNullOrEmpty()) {
                        downloadOrToast(data)
                        return@clickable
                    }
                    if (!UserInfo.isLogin) {
                        // The callback resumes the boost after login with the record value
                        // captured at the last composition.
                        startLoginActivity(navigation) {
                            if (data != null) {
                                accBtnClickCallback(data, viewModel, value)
                            }
                        }
                        return@clickable
                    }
                    if (data != null) {
                        // The keyboard is hidden before any dialog or detail screen opens.
                        keyboardController?.hide()
                        if (accState.value == AccState.Success && accGameId.value == data.game_id) {
                            // The same game tapped while boosting opens the accelerate screen
                            // instead of starting again.
                            navigateToAccelerate(navigation)
                        } else {
                            // While another game is boosting, the switch dialog is shown instead
                            // of starting a second boost.
                            if (accState.value == AccState.Success) { //正在加速其他游戏
                                accStopGame.value = data
                                showStopAccTipsState.value = true
                                return@clickable
                            }
                            // Recomputed at tap time, because the value from composition may be
                            // out of date.
                            hasUpdate = checkHasUpdate(data)
                            if (hasUpdate) {
                                showUpdateOrAcc({
                                    scope.launch {
                                        accBtnClick(data, viewModel)
                                    }
                                }, {
                                    scope.launch {
                                        reportAndDownloadCoroutine(data, from, value, viewModel)
                                    }
                                })
                            } else {
                                scope.launch {
                                    accBtnClick(data, viewModel)
                                }
                            }
                        }
                    }
                }, contentAlignment = Alignment.Center) {
                // The same expression as the tap check, so the label "未安装" and the download prompt
                // always agree.
                val notInstalled = MainActivity.supportDownload.value && !isLocal && data?.game_url.isNullOrEmpty()
                Text(
                    text = if (connectionState == AccState.Success && data != null && accGameId.value == data.game_id) {
                        // Unlike the border and background, the timer label is shown on the large
                        // button too whenever this game is boosting.
                        timerFormat(accTime.value)
                    } else if (notInstalled) {
                        "未安装"
                    } else {
                        "加速"
                    },
                    fontSize = if (isGamePage) 17.sp else 14.sp,
                    style = TextStyle(color = Colors.white, fontWeight = FontWeight.Bold),
                )
                // 多个服务器时显示切换服务器的下拉按钮
                if (!notInstalled && isGamePage && (data?.servers?.size ?: 0) > 1) {
                    // The picker area has its own clickable, which takes taps within its 50 dp, so
                    // they open the server picker and do not run the boost tap.
                    Box(
                        modifier = Modifier.fillMaxHeight()
                            .align(Alignment.CenterEnd)
                            .width(50.dp)
                            .background(
                                color = Color(0xFF19BF90),
                                shape = RoundedCornerShape(
                                    topEnd = 50.dp,
                                    bottomEnd = 50.dp
                                ) // 右边圆角
                            )
                            .clickable {
                                if (data != null) {
                                    showChooseService(data)
                                }
                            },
                        contentAlignment = Alignment.Center // 内部图标居中
                    ) {
                        // Shifted 3 dp upward within its box.
                        Image(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down_detail),
                            contentDescription = "",
                            modifier = Modifier.size(14.dp).offset(x = 0.dp, y = -3.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The pending id is saved before the VPN permission prompt, so the game to boost is known once
 * permission comes back (MainActivity.reqVpnService starts it). Runs on the main thread.
 */
suspend fun startAccAndShowDialog(gameId: Int) {
    // All steps run on the main thread, since they write UI state and launch an activity result.
    withContext(Dispatchers.Main) {
        TMMainViewModel.chooseServerGameId.value = gameId
        // The start sheet is shown on both paths, even while the permission prompt is still open.
        // It resets the state to Init, so it comes before the start.
        showStartAccDialog()
        // prepare returns an Intent only when VPN permission is still needed; null means the boost
        // can start right away.
        if (VpnService.prepare(App.CONTEXT) != null) { //检测是否已经允许VPN
            addBuriedPointEvent(
                "boost_init",
                "VpnService.prepare(App.CONTEXT)")
            // prepare is called again to get the Intent to launch; if reqVpnService is null
            // nothing is launched, and the start sheet shown above stays open.
            MainActivity.reqVpnService?.launch(VpnService.prepare(App.CONTEXT))
        } else {
            // Permission is already granted, so the boost starts at once with the stored game id.
            startAcc(gameId)
        }
    }
}

/**
 * Decides whether a boost starts at once or goes through nameAuthCheck. For example, with
 * home_type 1, the national flag off and the game absent from realNameGameId, startAccGame runs at
 * once; with the flag on, an unverified user whose speedNumRealNameLocal is 2 against a
 * speedNumRealName of 3 also starts at once. Verified users always skip the dialog-time shortcut
 * and reach nameAuthCheck.
 */
fun accBtnClick(data: ServerData, viewModel: AccViewModel) {
    logD("data :  $data")
    logD("realNameGameId  :" + TMMainViewModel.realNameGameId)
    logD("realNameGameId.contains(data.game_id)  :" + TMMainViewModel.realNameGameId.contains(data.game_id))
    logD("UserInfo.speedNumRealNameLocal  :" + UserInfo.speedNumRealNameLocal)
    logD("UserInfo.speedNumRealName  :" + UserInfo.speedNumRealName)
    logD("data.home_type  :" + data.home_type)
    logD("UserInfo.isForeignRealName  :" + UserInfo.isForeignRealName)
    logD("UserInfo.isNationalRealName  :" + UserInfo.isNationalRealName)
    logD("UserInfo.userRealNameAuth  :" + UserInfo.userRealNameAuth)
    // When this check fails the network error dialog is shown and nothing else happens.
    if (!NetworkUtils.isConnected()) {
        // The flag is raised and the function returns before any real-name logic runs.
        showNoNetDialog.value = true
        return
    }
    // home_type 1 uses the national real-name flag, anything else uses the foreign flag. While
    // that flag is off, games missing from realNameGameId start without any check.
    if (data.home_type == 1) {
        if (!UserInfo.isNationalRealName) {
            if (!TMMainViewModel.realNameGameId.contains(data.game_id)) {
                startAccGame(data)
                return
            }
            // Users who are not verified can still boost while their local count is below
            // speedNumRealName.
            if (!UserInfo.userRealNameAuth && UserInfo.speedNumRealNameLocal < UserInfo.speedNumRealName) {
                startAccGame(data)
                return
            }
        } else if (!UserInfo.userRealNameAuth && UserInfo.speedNumRealNameLocal < UserInfo.speedNumRealName) {
            startAccGame(data)
            return
        }
    } else if (!UserInfo.isForeignRealName) {
        // Same rules as the national branch, but governed by isForeignRealName.
        if (!TMMainViewModel.realNameGameId.contains(data.game_id)) {
            startAccGame(data)
            return
        }
        if (!UserInfo.userRealNameAuth && UserInfo.speedNumRealNameLocal < UserInfo.speedNumRealName) {
            startAccGame(data)
            return
        }
    } else if (!UserInfo.userRealNameAuth && UserInfo.speedNumRealNameLocal < UserInfo.speedNumRealName) {
        startAccGame(data)
        return
    }
    // Reached only by unverified users who have used up their local allowance, or by verified
    // users, who skip this block.
    if (!UserInfo.userRealNameAuth) {
        val currentTimeMillis = System.currentTimeMillis()
        logD("(System.currentTimeMillis() / 1000 - UserInfo.lastShowRealNameDialogTime) " + (currentTimeMillis / 1000 - UserInfo.lastShowRealNameDialogTime))
        // lastShowRealNameDialogTime is compared in seconds. If less than realNameShowDay days
        // have passed since the dialog last appeared, the boost starts without asking again.
        if (System.currentTimeMillis() / 1000 - UserInfo.lastShowRealNameDialogTime < UserInfo.realNameShowDay * 24 * 3600L) {
            // For example, with realNameShowDay 3 the window is 259200 seconds; a dialog last
            // shown 100000 seconds ago falls inside it, so the boost starts without a check.
            startAccGame(data)
            return
        }
    }
    logD("viewModel.nameAuthCheck123123")
    // Every other path goes through nameAuthCheck, which starts the boost only through its
    // callback (code 0 verified, 1001 under age, 1002 not verified; see invokeWithCodes).
    MainScope().launch {
        // invokeWithCodes receives the data along with the code and speedTime reported by the
        // check.
        viewModel.nameAuthCheck { code, speedTime ->
            invokeWithCodes(data, code, speedTime)
        }
    }
}

/**
 * Used after login. It checks for an update again, then either boosts or downloads on GlobalScope,
 * because the calling composable may no longer be in composition.
 */
fun accBtnClickCallback(data: ServerData, viewModel: AccViewModel, info: DownLoadGameInfo?) {
    // checkHasUpdate is asked again here because the state may have changed while the user was
    // logging in.
    if (checkHasUpdate(data)) {
        showUpdateOrAcc({
            // Launched without a dispatcher, so accBtnClick runs on Dispatchers.Default, while the
            // download coroutine below is pinned to Main.
            GlobalScope.launch {
                accBtnClick(data, viewModel)
            }
        }, {
            GlobalScope.launch(Dispatchers.Main) {
                reportAndDownloadCoroutine(data, "", info, viewModel)
            }
        })
    } else {
        GlobalScope.launch {
            accBtnClick(data, viewModel)
        }
    }
}

/**
 * Saves the game to the boost list, then starts the boost only if a server is resolved and
 * allowed. One server is auto-selected and saved; with several, the selected one is used; with
 * none selected, the picker opens instead.
 */
fun startAccGame(data: ServerData) {
    // A game already in the boost list is restored by clearing its delete flag instead of being
    // inserted again.
    val savedGame = gameAccListDao()?.getGameById(data.game_id)
    var hasSelectedServer = false
    if (savedGame == null) {
        gameAccListDao()?.insert(data)
    } else {
        savedGame.isDelete = 0
        gameAccListDao()?.update(savedGame)
    }
    // With no dao the function returns here, and the insert or update above did nothing either.
    val dao = gameAccListDao() ?: return
    // The game is read back from the dao, so server selections saved earlier are used, not the
    // ones from the incoming data.
    val game = dao.getGameById(data.game_id) ?: return
    val selectedServer: ServerData.Server?
    if (game.servers?.size == 1) {
        // 只有一个服务器时自动选中
        selectedServer = game.servers!![0]
        selectedServer.isSelected = true
        gameAccListDao()?.update(game)
        hasSelectedServer = true
    } else {
        // A game with no server list takes this path with selectedServer null and
        // hasSelectedServer false, so it ends in the picker.
        val servers = game.servers
        if (servers != null) {
            hasSelectedServer = false
            var server: ServerData.Server? = null
            // If several servers are marked selected, the last one wins.
            servers.forEach {
                if (it.isSelected) {
                    hasSelectedServer = true
                    server = it
                }
            }
            // null when no server is marked selected, in which case hasSelectedServer is also
            // false.
            selectedServer = server
        } else {
            selectedServer = null
        }
    }
    logD("hasSelectedServer $hasSelectedServer")
    // startAcc moves the state on (Loading, Success or Fail); nothing is set here.
    if (hasSelectedServer) {
        // A VIP-only server selected by a non-VIP user opens the VIP dialog instead of starting
        // the boost.
        if (selectedServer!!.is_vip == 1 && !UserInfo.isVip) {
            showVipEndDialogState.value = true
            bsShow.value = false
        } else {
            MainScope().launch {
                // The game id passed is the stored one, which matches data.game_id because that id
                // was used for the lookup.
                startAccAndShowDialog(game.game_id)
            }
        }
    } else {
        // No server chosen yet, so the picker opens for the stored game instead of a boost
        // starting.
        showChooseService(game)
    }
}

/** Saves a booking made on the button and, when notifications are off, asks to turn them on. */
private fun onGameBooked(data: ServerData) {
    // Added to the shared set so every button and getBtnText shows this game as booked from now
    // on.
    TMMainViewModel.localBookedGames.add(data.game_id)
    "预约成功".toast()
    // Written onto the ServerData object itself, so anything else holding the same object reads it
    // as booked.
    data.is_appointment = true
    // Any exception while querying counts as notifications being off, so the tips flag is raised.
    val isNotificationEnable = try {
        NotificationManagerCompat.from(App.CONTEXT).areNotificationsEnabled()
    } catch (e: Exception) {
        logD("isNotificationEnable: e:$e")
        false
    }
    if (!isNotificationEnable) { //先检查是否打开通知,true:通知开启 false:通知未开启
        showYuYUeSuccessTips.value = true
    }
}

/** Offers to update the game first: the dialog's "立即加速" runs onAcc, "更新" runs onUpdate. */
private fun showUpdateOrAcc(onAcc: () -> Unit, onUpdate: () -> Unit) {
    // accUpdateAction is a single global slot, so a second call before the dialog is answered
    // replaces the earlier pair.
    accUpdateAction = Pair(onAcc, onUpdate)
    showUpdateOrAccTips.value = true
}

/** A game that is not installed: its download is offered when it has one, else a toast. */
private fun downloadOrToast(data: ServerData?) {
    // Only a non-empty download_url starts a download; a null data or missing URL falls through to
    // the toast.
    if (data != null && !data.game_version?.download_url.isNullOrEmpty()) {
        downLoadGame(data)
    } else {
        "请先下载游戏".toast()
    }
}

/** The download progress (percent 0..100) as a bar behind the button text. */
@Composable
private fun DownloadProgress(modifier: Modifier, percent: Float) {
    // For example, a percent of 40 becomes a progress of 0.4; the track is transparent, so only
    // the filled part shows over the button's own background.
    LinearProgressIndicator(
        progress = percent / 100f,
        modifier = modifier,
        color = Colors.textColorBlue,
        backgroundColor = Color.Transparent,
    )
}
