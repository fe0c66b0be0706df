/*
 * Builds the action button shown for a game in two forms: getBtnText returns a label and click
 * action for a game id found in the in-memory games cache, while AccBtnCommon draws the same
 * choices as a Compose button with colours, progress and a server dropdown. Both pick one of three
 * flows: booking for games with game_status 2, download or update when MainActivity.pendingState
 * is set and an update is needed, and boosting otherwise. A boost click passes through
 * accBtnClick, which applies the real-name rules, then startAccGame, which saves the game and
 * resolves a server, then startAccWithVpn, which asks for VPN consent or starts the boost. State
 * is shared through globals such as stateFlow, accGameId, the dialog flags and
 * TMMainViewModel.appointmentGameIds. The file-level opt-in covers the GlobalScope launches in
 * accBtnClickCallback.
 */
@file:OptIn(DelicateCoroutinesApi::class)

package app.ui.accbtn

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.acc.ConnectState
import app.acc.accGameId
import app.acc.accTimes
import app.acc.startAcc
import app.acc.stateFlow
import app.theme.AppColors
import app.user.AppSettings
import app.user.UserRepository
import app.util.checkAndRun
import app.util.drawLineCanvas
import app.util.formatFileSize2
import app.util.formatHms
import app.util.getDownGameInfoDao
import app.util.getGameAccListDao
import app.util.logDebug
import app.util.navigateToLogin
import app.util.navigateToLoginThen
import app.util.reportEvent
import app.util.toast
import app.viewmodel.UserInfoViewModel
import com.blankj.utilcode.util.p0_2
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.LocalNavController
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.appointmentCode
import com.tm.jiasuqi.gameboost.ui.appointmentDialogShown
import com.tm.jiasuqi.gameboost.ui.appointmentGameName
import com.tm.jiasuqi.gameboost.ui.appointmentToastShown
import com.tm.jiasuqi.gameboost.ui.checkHasGameLocal
import com.tm.jiasuqi.gameboost.ui.downloadDialogShown
import com.tm.jiasuqi.gameboost.ui.needsGameUpdate
import com.tm.jiasuqi.gameboost.ui.netErrorDialogShown
import com.tm.jiasuqi.gameboost.ui.onAccStart
import com.tm.jiasuqi.gameboost.ui.selectedGame
import com.tm.jiasuqi.gameboost.ui.sheetVisible
import com.tm.jiasuqi.gameboost.ui.showAccDetail
import com.tm.jiasuqi.gameboost.ui.showAppointmentDialog
import com.tm.jiasuqi.gameboost.ui.showGameDialog
import com.tm.jiasuqi.gameboost.ui.showServerSelect
import com.tm.jiasuqi.gameboost.ui.showUpdateDialog
import com.tm.jiasuqi.gameboost.ui.vipDialogShown
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.tm.jiasuqi.gameboost.viewmodel.userInfo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Cache that getBtnText searches. An entry is added only after a fetch for an id that was missing,
 * and nothing in this code removes entries.
 */
val games = mutableListOf<ServerData>()

/**
 * Returns only the label half of getBtnText and logs it. The click action built with it is thrown
 * away.
 */
fun getBtnTextStr(gameId: Int): String {
    val str = getBtnText(gameId).first
    logDebug("str = $str")
    return str
}

/**
 * Rebuilds the label and action when the click happens and then runs the action. The click
 * therefore uses the current login, boost and download state, not the state from when the label
 * was drawn.
 */
fun clickAccBtn(gameId: Int) {
    getBtnText(gameId).second.invoke()
}

/**
 * Picks the button label and click action for gameId from the cached ServerData. A game that is
 * not cached yet returns "加速" with a no-op action and starts a background fetch, so a later call
 * can find it. For example, the first call for id 42 returns ("加速", {}) and queues
 * getGameListByIds([42]). Once that fetch succeeds, the next call goes to the booking, download or
 * boost branch.
 */
fun getBtnText(gameId: Int): Pair<String, () -> Unit> {
    // No-op action returned when the game is not cached, or when the lookup below yields null.
    val func: () -> Unit = {}
    logDebug("getBtnGameList : $games")
    if (games.map { it.game_id }.contains(gameId)) {
        // If the same id is cached more than once, firstOrNull returns the earliest entry.
        val data = games.firstOrNull { it.game_id == gameId }
        logDebug("data $data")
        if (data != null) {
            // Local copy of the booking flag. The click closures update it, but the label is
            // computed only once, from this flag, so a new label needs a new call.
            var dataBack = data.is_appointment // 是否已预约
            // A new view model is created on every call, and the click closure captures it.
            val viewModel = UserInfoViewModel()
            // Default label. Download states 44 and 77 in the table below leave it unchanged.
            var btnText = "继续下载"
            val onClick: () -> Unit
            // game_status 2 selects the booking flow. Any other status goes to the download or
            // boost flows.
            if (data.game_status == 2) {
                // The in-memory set of booked ids takes priority over is_appointment from the
                // server, so a game booked during this session shows as booked.
                if (TMMainViewModel.appointmentGameIds.contains(data.game_id)) {
                    dataBack = true
                }
                // Login is checked first. A logged-in user who already has a booking gets the
                // cancel dialog; otherwise a new booking request is sent.
                onClick = {
                    if (!AppSettings.isLogin2()) {
                        navigateToLogin(MainActivity.navController!!)
                    } else if (dataBack) {
                        appointmentGameName.value = data.game_name
                        appointmentDialogShown.value = true
                        // The cancel request (type 1) is sent only after the dialog's confirm
                        // callback runs. Its success callback clears the shared id set, the model
                        // flag and the dialog flag.
                        showAppointmentDialog {
                            viewModel.bookGame(data.game_id, 1) {
                                TMMainViewModel.appointmentGameIds.remove(data.game_id)
                                toast("你已取消预约")
                                data.is_appointment = false
                                dataBack = false
                                appointmentDialogShown.value = false
                            }
                        }
                    } else {
                        // Booking request with type 0. On success the id is recorded in both the
                        // shared set and the model, so later calls and other buttons agree.
                        viewModel.bookGame(data.game_id, 0) {
                            TMMainViewModel.appointmentGameIds.add(data.game_id)
                            toast("预约成功")
                            data.is_appointment = true
                            dataBack = true
                            // The notification query is wrapped so that an exception cannot abort
                            // the success callback. Any exception counts as notifications being
                            // disabled.
                            val isNotificationEnable = try {
                                NotificationManagerCompat.from(App.CONTEXT).areNotificationsEnabled()
                            } catch (e: Exception) {
                                logDebug("isNotificationEnable: e:$e")
                                false
                            }
                            // subscribeState starts at 2 with notifications off and -1 with them
                            // on. If is_bind_wx is false, it is then forced to 1.
                            var subscribeState = if (!isNotificationEnable) 2 else -1 //先检查是否打开通知,true:通知开启 false:通知未开启
                            if (userInfo?.is_bind_wx == false) { //再检查是否绑定微信
                                subscribeState = 1
                            }
                            // Trace of finalState: with is_bind_wx false, notifications on gives 1
                            // and notifications off gives 0. With is_bind_wx true, the value stays
                            // 2 (off) or -1 (on). A null userInfo fails the == false test, so it
                            // is handled like the true case.
                            val finalState = if (userInfo?.is_bind_wx == false) {
                                val isNotificationEnableAgain = try {
                                    NotificationManagerCompat.from(App.CONTEXT).areNotificationsEnabled()
                                } catch (e: Exception) {
                                    logDebug("isNotificationEnable: e:$e")
                                    false
                                }
                                if (isNotificationEnableAgain) subscribeState else 0
                            } else {
                                subscribeState
                            }
                            // -1 means there is nothing to prompt. Any other code is published
                            // through appointmentCode, and the toast is raised unless isVip2Hint
                            // is set.
                            if (finalState != -1 && !AppSettings.isVip2Hint()) {
                                appointmentCode.value = finalState
                                appointmentToastShown.value = true
                            }
                        }
                    }
                }
                // The label reflects the booking state at the time of this call only.
                btnText = if (dataBack) "已预约" else "预约"
            } else {
                // The download or update branch needs both pendingState and needsGameUpdate. Every
                // other case falls through to the boost branch below.
                var hasUpdate = needsGameUpdate(data)
                val isLocal = checkHasGameLocal(data.game_package)
                // Download record from the DAO. It is null when none has been stored or when the
                // DAO itself is null.
                val game = getDownGameInfoDao()?.getGameById(data.game_id)
                var accText = "加速"
                if (MainActivity.pendingState.value && hasUpdate) {
                    var hasGame = false
                    // Scans every installed package for game_package. A match switches the label
                    // to "更新", which overrides "下载" because that check comes later.
                    for (packageItem in MainActivity.installedPackages) { //检查应用是否已经安装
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
                    // This click checks only login. The captured record may be null and is passed
                    // to downloadGame as it is.
                    onClick = {
                        if (!AppSettings.isLogin2()) {
                            navigateToLogin(MainActivity.navController!!)
                        } else {
                            MainScope().launch {
                                viewModel.downloadGame(data, game)
                            }
                        }
                    }
                    // 按下载状态显示按钮文字
                    btnText = when (game?.downLoadState) {
                        11 -> "0%"
                        // game!! is non-null here: a null record makes the when subject null,
                        // which falls into the else branch. Progress of zero or below is shown as
                        // 0%.
                        22 -> "${if (game!!.downProgress > 0) game.downProgress else 0}%"
                        33 -> "安装"
                        // These two states keep the default label "继续下载".
                        44, 77 -> btnText
                        55 -> "解压中"
                        66 -> "安装"
                        88 -> "安装中"
                        else -> accText
                    }
                } else {
                    // Boost click. The checks run in order and the first match wins: game missing,
                    // not logged in, this game already running, another game running, update
                    // needed, plain start.
                    onClick = {
                        sheetVisible.value = false
                        if (MainActivity.pendingState.value && !isLocal && data.game_url.isNullOrEmpty()) {
                            // checkAndRun receives the download-dialog action and a fallback
                            // toast; checkAndRun decides which one runs.
                            checkAndRun({ downloadDialogShown.value = true }, { toast("请先下载游戏") })
                        } else if (!AppSettings.isLogin2()) {
                            // After login, accBtnClickCallback repeats the update check and then
                            // starts the boost.
                            navigateToLoginThen(MainActivity.navController!!) {
                                accBtnClickCallback(data, viewModel, game)
                            }
                        } else if (stateFlow.value == ConnectState.Running && accGameId.value == data.game_id) {
                            // Clicking the button of the game already being boosted opens the
                            // boost detail instead of restarting it.
                            showAccDetail()
                        } else if (stateFlow.value == ConnectState.Running) {
                            // While another game is boosting, this game is stored in selectedGame
                            // and the switch dialog is shown instead of a second start.
                            selectedGame.value = data
                            showGameDialog.value = true
                        } else {
                            // needsGameUpdate is evaluated again at click time, because the value
                            // computed when the label was built may be out of date.
                            hasUpdate = needsGameUpdate(data)
                            if (hasUpdate) {
                                // The first callback boosts anyway; the second downloads the
                                // update instead.
                                showUpdateDialog(data.game_id, {
                                    MainScope().launch {
                                        accBtnClick(data, viewModel)
                                    }
                                }, {
                                    MainScope().launch {
                                        viewModel.downloadGame(data, game)
                                    }
                                })
                            } else {
                                MainScope().launch {
                                    accBtnClick(data, viewModel)
                                }
                            }
                        }
                    }
                    // While this game is boosting, the label is the elapsed time from accTimes.
                    // Otherwise the label is "未安装" only when pendingState is set, the game is not
                    // local and it has no game_url.
                    if (stateFlow.value == ConnectState.Running && accGameId.value == data.game_id) {
                        accText = formatHms(accTimes.value)
                    } else if (MainActivity.pendingState.value && !isLocal) {
                        if (data.game_url.isNullOrEmpty()) { //游戏未安装
                            accText = "未安装"
                        }
                    }
                    btnText = accText
                }
            }
            return Pair(btnText, onClick)
        }
        return Pair("加速", func)
    }
    // 列表中没有该游戏时先拉取游戏信息
    MainScope().launch {
        // Fetches only this id. On success the first item is added unless an equal item is already
        // cached. An empty or null list adds nothing.
        val result = UserRepository().getGameListByIds(listOf(gameId))
        if (result != null) {
            when (result) {
                is TMResult.Success -> {
                    val list = result.data
                    if (!games.contains(list?.firstOrNull()) && list != null) {
                        list.firstOrNull()?.let { games.add(it) }
                    }
                }
                is TMResult.Error -> {
                    result.exception.message
                }
            }
        }
    }
    // Returned right away, before the fetch finishes.
    return Pair("加速", func)
}

/**
 * Compose version of the button. Null data falls through to the boost branch with no game
 * attached. onGameIdClick receives 3 for a booking tap, 21 or 22 for a download or update tap, and
 * 1 for a boost tap, in each case before the login check.
 */
@Composable
fun AccBtnCommon(
    data: ServerData? = null,
    modifier: Modifier = Modifier,
    btnHeight: Dp = 28.dp,
    btnWidth: Dp = 70.dp,
    isShowGameSize: Boolean = false,
    isForceUpdate: Boolean = false,
    isInit: Boolean = false,
    isLogin: String = "",
    onGameIdClick: (Int) -> Unit = {}
) {
    // remember has no key, so the flag takes its first value from the first data passed.
    // Afterwards only the shared id set and the click callbacks change it.
    val dataBack = remember {
        mutableStateOf(data?.is_appointment ?: false) // 是否已预约
    }
    if (data != null && data.game_status == 2) { //如果是预约状态
        val navigation = LocalNavController.current
        // Checked on every recomposition, so a booking made anywhere else in the session switches
        // this button to booked.
        if (TMMainViewModel.appointmentGameIds.contains(data.game_id)) {
            dataBack.value = true
        }
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so buttons
        // under the same owner share one instance.
        val viewModel: UserInfoViewModel = viewModel()
        Box(
            modifier = modifier
                .height(height = btnHeight)
                .width(width = btnWidth)
                .background(
                    brush = AppColors.btnBrush,
                    shape = RoundedCornerShape(50.dp)
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() }, // 禁用水波纹等交互效果
                    indication = null
                ) {
                    // Reported before the login check, so the callback fires even for a logged-out
                    // user.
                    onGameIdClick(3)
                    if (!AppSettings.isLogin2()) {
                        navigateToLogin(navigation)
                        return@clickable
                    }
                    if (dataBack.value) {
                        appointmentGameName.value = data.game_name
                        appointmentDialogShown.value = true
                        showAppointmentDialog {
                            viewModel.bookGame(data.game_id, 1) {
                                TMMainViewModel.appointmentGameIds.remove(data.game_id)
                                toast("你已取消预约")
                                data.is_appointment = false
                                dataBack.value = false
                                appointmentDialogShown.value = false
                            }
                        }
                    } else {
                        viewModel.bookGame(data.game_id, 0) {
                            TMMainViewModel.appointmentGameIds.add(data.game_id)
                            toast("预约成功")
                            data.is_appointment = true
                            dataBack.value = true
                            val isNotificationEnable = try {
                                NotificationManagerCompat.from(App.CONTEXT).areNotificationsEnabled()
                            } catch (e: Exception) {
                                logDebug("isNotificationEnable: e:$e")
                                false
                            }
                            var subscribeState = if (!isNotificationEnable) 2 else -1 //先检查是否打开通知,true:通知开启 false:通知未开启
                            if (userInfo?.is_bind_wx == false) { //再检查是否绑定微信
                                subscribeState = 1
                            }
                            val finalState = if (userInfo?.is_bind_wx == false) {
                                val isNotificationEnableAgain = try {
                                    NotificationManagerCompat.from(App.CONTEXT).areNotificationsEnabled()
                                } catch (e: Exception) {
                                    logDebug("isNotificationEnable: e:$e")
                                    false
                                }
                                if (isNotificationEnableAgain) subscribeState else 0
                            } else {
                                subscribeState
                            }
                            if (finalState != -1 && !AppSettings.isVip2Hint()) {
                                appointmentCode.value = finalState
                                appointmentToastShown.value = true
                            }
                        }
                    }
                }, contentAlignment = Alignment.Center) {
            // A booked game gets a solid inner fill and loses the star icon shown in front of the
            // text.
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
                if (!dataBack.value) {
                    Image(
                        modifier = Modifier.padding(end = 4.dp)
                            .size(12.dp),
                        painter = painterResource(R.mipmap.ic_yuyue_star),
                        contentDescription = ""
                    )
                }
                // The larger 17 sp size is used when isShowGameSize is set; the other branches of
                // this button follow the same rule.
                Text(
                    text = if (dataBack.value) {
                        "已预约"
                    } else "预约",
                    fontSize = if (isShowGameSize) 17.sp else 14.sp,
                    style = TextStyle(color = AppColors.btnTextColor, fontWeight = FontWeight.Bold)
                )
            }

        }

    } else {
        // hasUpdate stays false when data is null, which sends null data to the boost branch.
        var hasUpdate = false
        if (data != null) {
            hasUpdate = needsGameUpdate(data)
        }
        // With null data, toString produces the text "null", and that text is used as the package
        // name.
        val isLocal = checkHasGameLocal(data?.game_package.toString())
        val navigation = LocalNavController.current
        val scope = rememberCoroutineScope()
        val connectionState = stateFlow.collectAsState().value
        val viewModel: UserInfoViewModel = viewModel()
        val downDao = getDownGameInfoDao()
        // Observes the download record, using the game id as text. collectAsState starts at null,
        // so the first frame always behaves as if no record exists.
        val game = downDao?.getGameFlowById(data?.game_id.toString())
        val state = game?.collectAsState(initial = null)
        val value = state?.value

        // isForceUpdate keeps the boost branch even when an update is pending.
        if (MainActivity.pendingState.value && !isForceUpdate && hasUpdate) {
            // Value passed to onGameIdClick: 21 by default, and 22 once the package is found
            // installed.
            var btnClickState = 21
            // The label survives recomposition and is only overwritten below. A download state the
            // when block does not handle keeps the previous label.
            val btnText = remember {
                mutableStateOf("加速")
            }
            val btnTime = remember {
                mutableStateOf("")
            }
            var hasGame = false
            for (packageItem in MainActivity.installedPackages) { //检查应用是否已经安装
                if (data?.game_package == packageItem.packageName) {
                    hasGame = true
                }
            }
            if (value == null) {
                // Without a record the label is "下载". The formatted file size is appended only
                // when a size exists and isShowGameSize is set.
                btnText.value = "下载" + if (data?.game_version?.file_size != null && isShowGameSize) formatFileSize2(data?.game_version?.file_size!!) else ""
            }
            if (hasGame) { //如果已经安装就提示:"更新"
                btnText.value = "更新"
                btnClickState = 22
            }
            val lastOffsetX = remember { mutableStateOf(0L) }      // 上一次记录的已下载大小
            val offsetX = remember { mutableStateOf(0L) }          // 当前已下载大小
            // Latest speed text. It keeps its old value when the size did not change between two
            // samples.
            val tick = remember { mutableStateOf("0 KB/s") }

            // 每500ms计算一次下载速度
            LaunchedEffect(System.currentTimeMillis() / 500) {
                // The effect key is the current 500 ms bucket, so the effect reruns only when a
                // recomposition lands in a new bucket. It then shifts the previous size into
                // lastOffsetX and reads the new size.
                lastOffsetX.value = offsetX.value
                offsetX.value = value?.currentSize ?: 0L
                // Skipped when either sample is zero or the size did not change, so the first
                // sample taken from zero produces no speed.
                if (lastOffsetX.value != 0L && offsetX.value != 0L && offsetX.value - lastOffsetX.value != 0L) {
                    // The delta is doubled to turn a 500 ms step into a per-second rate. Example:
                    // 1,000,000 then 1,250,000 bytes gives 250,000 × 2 = 500,000, which is
                    // formatted with base 1024.
                    tick.value = "${formatFileSize2((offsetX.value - lastOffsetX.value) * 2, 1024)}/s"
                }
            }

            // Background and border are held in state so the when block inside the content can
            // restyle the box on the next frame.
            val bgState = remember {
                mutableStateOf<Brush>(AppColors.btnBrush)
            }
            val borderSize = remember {
                mutableStateOf(AppColors.btnBorderColor)
            }
            val finalModifier = modifier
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
                // Reports 21 or 22 depending on whether the package was found installed.
                onGameIdClick(btnClickState)
                if (!AppSettings.isLogin2()) { //登陆
                    navigateToLogin(navigation)
                    return@clickable
                }
                // The current record and isLogin are passed to downloadGame, which runs on the
                // composition-bound scope.
                scope.launch {
                    if (data != null) {
                        viewModel.downloadGame(data, value, isLogin)
                    }
                }
            }, contentAlignment = Alignment.Center) {
                // Reset on every recomposition; only state 22 fills it.
                btnTime.value = ""
                // Progress animates linearly over 980 ms, so the bar slides between progress
                // updates instead of jumping.
                val curProgress = animateFloatAsState(
                    targetValue = value?.downProgress?.toFloat() ?: 0f,
                    animationSpec = tween(durationMillis = 980, easing = LinearEasing)
                )
                // 按下载状态切换文字、背景和边框
                when (value?.downLoadState) {
                    11 -> {
                        // State 11 shows 0% with the translucent green fill and solid border used
                        // by the states that show progress.
                        btnText.value = "0%"
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x3325D686),
                                Color(0x3316D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                    }
                    22 -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x3325D686),
                                Color(0x3316D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        // The speed suffix is built only for the large button. It is shown by the
                        // second Text below, which also requires state 22.
                        btnTime.value = if (isShowGameSize) " (" + tick.value + ")" else ""
                        // Progress of zero or below is shown as 0%.
                        btnText.value = "${if (value!!.downProgress <= 0) 0 else value.downProgress}%"
                        // drawLineCanvas receives a button-sized modifier clipped to the pill
                        // shape, together with the animated progress.
                        drawLineCanvas(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    33 -> {
                        btnText.value = "安装"
                        bgState.value = AppColors.btnBrush
                        borderSize.value = AppColors.btnBorderColor
                    }
                    44 -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x8025D686),
                                Color(0x8016D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        // States 44 and 77 share the same deeper fill, the "继续下载" label and the
                        // progress drawing.
                        btnText.value = "继续下载"
                        drawLineCanvas(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    77 -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x8025D686),
                                Color(0x8016D3A4),
                            ))
                        borderSize.value = Color(0xFF17D3A1)
                        btnText.value = "继续下载"
                        drawLineCanvas(
                            Modifier.height(btnHeight).width(btnWidth).clip(RoundedCornerShape(50.dp)),
                            curProgress.value / 1f
                        )
                    }
                    55 -> {
                        bgState.value = Brush.linearGradient(
                            colors = listOf(
                                Color(0x4D25D686),
                                Color(0x4D16D3A4),
                            ))
                        // States 55 and 88 drop the border and show a fixed text with no progress.
                        borderSize.value = Color.Transparent
                        btnText.value = "解压中"
                    }
                    66 -> {
                        btnText.value = "安装"
                        bgState.value = AppColors.btnBrush
                        borderSize.value = AppColors.btnBorderColor
                    }
                    -1 -> {
                        // This state calls checkHasGameLocal, while the outer code scans
                        // installedPackages to choose between "更新" and "下载".
                        logDebug("checkHasGameLocal(data?.game_package ?: \"\") : " + checkHasGameLocal(data?.game_package ?: ""))
                        btnText.value = if (checkHasGameLocal(data?.game_package ?: "")) "更新" else "下载"
                        logDebug("GAME_DOWNLOAD_INIT textStr " + btnText.value)
                        bgState.value = AppColors.btnBrush
                        borderSize.value = AppColors.btnBorderColor
                    }
                    88 -> {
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
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = btnText.value,
                        fontSize = if (isShowGameSize) 17.sp else 14.sp,
                        style = TextStyle(color = AppColors.btnTextColor, fontWeight = FontWeight.Bold)
                    )
                    // The speed text is shown only in state 22 on the large button.
                    if (value?.downLoadState == 22 && isShowGameSize) {
                        Text(
                            text = btnTime.value,
                            fontSize = 15.sp,
                            style = TextStyle(color = AppColors.btnTextColor)
                        )
                    }
                }
            }
        } else {
            val keyboardController = LocalSoftwareKeyboardController.current
            // The dimmed brush is used only when pendingState is set, the game is not local and it
            // has no game_url. The same test later produces "未安装".
            val brush: Brush = if (MainActivity.pendingState.value && !isLocal) {
                when (data?.game_url.isNullOrEmpty()) { //游戏未安装
                    true -> Brush.linearGradient(
                        colors = listOf(
                            Color(0x4D25D686),
                            Color(0x4D16D3A4),
                        )
                    )
                    false -> AppColors.btnBrush
                }
            } else {
                AppColors.btnBrush
            }
            val finalModifier = modifier
                .height(height = btnHeight)
                .width(width = btnWidth)
                .border(
                    width = 1.dp,
                    color = if (connectionState == ConnectState.Running) {
                        // The running border and fill apply only to the game being boosted, and
                        // only when isShowGameSize is false.
                        if (data != null && accGameId.value == data.game_id && !isShowGameSize) AppColors.accRunningBorderColor else AppColors.btnBorderColor
                    } else {
                        AppColors.btnBorderColor
                    },
                    shape = CircleShape
                )
                .background(
                    brush = if (connectionState == ConnectState.Running && data != null && accGameId.value == data.game_id && !isShowGameSize) AppColors.accRunningBrush else brush,
                    shape = RoundedCornerShape(50.dp)
                )

            val interactionSource = remember { MutableInteractionSource() }
            Box(modifier = finalModifier
                .clickable(
                    interactionSource = interactionSource, // 禁用水波纹等交互效果
                    indication = null
                ) {
                    onGameIdClick(1)
                    // The sheet is hidden before any other check, including the early returns
                    // below.
                    sheetVisible.value = false
                    // The same not-installed test as the label uses, so a "未安装" button never
                    // starts a boost.
                    if (MainActivity.pendingState.value && !isLocal && data?.game_url.isNullOrEmpty()) {
                        checkAndRun({ downloadDialogShown.value = true }, { toast("请先下载游戏") })
                        return@clickable
                    }
                    if (!AppSettings.isLogin2()) {
                        // After login, accBtnClickCallback repeats the update check with the
                        // current record.
                        navigateToLoginThen(navigation) {
                            if (data != null) {
                                accBtnClickCallback(data, viewModel, value)
                            }
                        }
                        return@clickable
                    }
                    if (data != null) {
                        // The keyboard is hidden only when there is a game to act on.
                        keyboardController?.hide()
                        if (stateFlow.value == ConnectState.Running && accGameId.value == data.game_id) {
                            showAccDetail()
                        } else {
                            if (stateFlow.value == ConnectState.Running) { //正在加速其他游戏
                                selectedGame.value = data
                                showGameDialog.value = true
                                return@clickable
                            }
                            // needsGameUpdate is evaluated again at click time instead of reusing
                            // the value from composition.
                            hasUpdate = needsGameUpdate(data)
                            if (hasUpdate) {
                                showUpdateDialog(data.game_id, {
                                    scope.launch {
                                        accBtnClick(data, viewModel)
                                    }
                                }, {
                                    scope.launch {
                                        viewModel.downloadGame(data, value)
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
                // Shared by the label and the dropdown condition, so the dropdown is hidden
                // whenever the label reads "未安装".
                val notInstalled = MainActivity.pendingState.value && !isLocal && data?.game_url.isNullOrEmpty()
                Text(
                    text = if (connectionState == ConnectState.Running && data != null && accGameId.value == data.game_id) {
                        formatHms(accTimes.value)
                    } else if (notInstalled) {
                        "未安装"
                    } else {
                        "加速"
                    },
                    fontSize = if (isShowGameSize) 17.sp else 14.sp,
                    style = TextStyle(color = AppColors.btnTextColor, fontWeight = FontWeight.Bold),
                )
                // 多个服务器时显示切换服务器的下拉按钮
                if (!notInstalled && isShowGameSize && (data?.servers?.size ?: 0) > 1) {
                    // Shown only on the large installed button with more than one server. Its own
                    // clickable takes taps on the right 50 dp, which open server selection instead
                    // of the boost.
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
                                    showServerSelect(data)
                                }
                            },
                        contentAlignment = Alignment.Center // 内部图标居中
                    ) {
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

fun startAccWithVpn(gameId: Int) {
    // The game id is recorded before either path, so it is set even when the boost waits for VPN
    // consent.
    TMMainViewModel.pendingAccGameId.value = gameId
    // VpnService.prepare returns an Intent while user consent is still needed and null once
    // consent has been given.
    if (VpnService.prepare(App.CONTEXT) != null) { //检测是否已经允许VPN
        reportEvent(
            "boost_init",
            "VpnService.prepare(App.CONTEXT)")
        // While consent is pending, the boost is not started here. If vpnPermissionLauncher is
        // null, nothing is launched.
        MainActivity.vpnPermissionLauncher?.launch(VpnService.prepare(App.CONTEXT))
    } else {
        startAcc(gameId)
    }
    // onAccStart runs in both branches, whether or not startAcc was called.
    onAccStart()
}

/**
 * Decides whether a boost may start directly or must first pass nameAuthCheck. Every path that
 * allows the boost ends in startAccGame.
 */
fun accBtnClick(data: ServerData, viewModel: UserInfoViewModel) {
    logDebug("data :  $data")
    logDebug("realNameGameId  :" + TMMainViewModel.realNameGameId)
    logDebug("realNameGameId.contains(data.game_id)  :" + TMMainViewModel.realNameGameId.contains(data.game_id))
    logDebug("UserInfo.speedNumRealNameLocal  :" + AppSettings.speedNumRealNameLocal)
    logDebug("UserInfo.speedNumRealName  :" + AppSettings.speedNumRealName)
    logDebug("data.home_type  :" + data.home_type)
    logDebug("UserInfo.isForeignRealName  :" + AppSettings.isForeignRealName)
    logDebug("UserInfo.isNationalRealName  :" + AppSettings.isNationalRealName)
    logDebug("UserInfo.userRealNameAuth  :" + AppSettings.userRealNameAuth)
    // If this check fails, the network error dialog is raised and nothing starts.
    if (!p0_2.L()) {
        netErrorDialogShown.value = true
        return
    }
    // home_type 1 uses isNationalRealName, and every other value uses isForeignRealName. Both
    // sides apply the same two shortcuts.
    if (data.home_type == 1) {
        if (!AppSettings.isNationalRealName) {
            // With the flag off, a game missing from realNameGameId boosts without any check.
            if (!TMMainViewModel.realNameGameId.contains(data.game_id)) {
                startAccGame(data)
                return
            }
            // A user without auth may boost directly while the local count speedNumRealNameLocal
            // is below speedNumRealName. For example, a count of 2 against a limit of 3 passes,
            // while 3 against 3 falls through.
            if (!AppSettings.userRealNameAuth && AppSettings.speedNumRealNameLocal < AppSettings.speedNumRealName) {
                startAccGame(data)
                return
            }
        } else if (!AppSettings.userRealNameAuth && AppSettings.speedNumRealNameLocal < AppSettings.speedNumRealName) {
            startAccGame(data)
            return
        }
    } else if (!AppSettings.isForeignRealName) {
        if (!TMMainViewModel.realNameGameId.contains(data.game_id)) {
            startAccGame(data)
            return
        }
        if (!AppSettings.userRealNameAuth && AppSettings.speedNumRealNameLocal < AppSettings.speedNumRealName) {
            startAccGame(data)
            return
        }
    } else if (!AppSettings.userRealNameAuth && AppSettings.speedNumRealNameLocal < AppSettings.speedNumRealName) {
        startAccGame(data)
        return
    }
    // A user without auth who saw the dialog less than realNameDialogInterval seconds ago boosts
    // without another check. Example: dialog last shown at 1,000 s, now 1,100 s, interval 300: 100
    // < 300, so the boost starts.
    if (!AppSettings.userRealNameAuth) {
        val currentTimeMillis = System.currentTimeMillis()
        logDebug("(System.currentTimeMillis() / 1000 - UserInfo.lastShowRealNameDialogTime) " + (currentTimeMillis / 1000 - AppSettings.lastShowRealNameDialogTime))
        if (System.currentTimeMillis() / 1000 - AppSettings.lastShowRealNameDialogTime < AppSettings.realNameDialogInterval) {
            startAccGame(data)
            return
        }
    }
    logDebug("viewModel.nameAuthCheck123123")
    // In every other case, including any user with userRealNameAuth set, the boost starts only if
    // nameAuthCheck calls the startAccGame callback.
    MainScope().launch {
        viewModel.nameAuthCheck {
            startAccGame(data)
        }
    }
}

fun accBtnClickCallback(data: ServerData, viewModel: UserInfoViewModel, info: DownLoadGameInfo?) {
    // Used after login. It repeats the update check, since it runs later than the click that
    // triggered it.
    if (needsGameUpdate(data)) {
        showUpdateDialog(data.game_id, {
            GlobalScope.launch {
                accBtnClick(data, viewModel)
            }
        }, {
            GlobalScope.launch {
                viewModel.downloadGame(data, info)
            }
        })
    } else {
        GlobalScope.launch {
            accBtnClick(data, viewModel)
        }
    }
}

/**
 * Ensures the game is stored in the boost list and resolves a server. It then either opens the VIP
 * dialog, starts the boost or shows the server picker.
 */
fun startAccGame(data: ServerData) {
    val savedGame = getGameAccListDao()?.getGameById(data.game_id)
    var hasSelectedServer = false
    if (savedGame == null) {
        getGameAccListDao()?.insert(data)
    } else {
        // Clearing delete restores a game that was marked deleted from the list.
        savedGame.delete = 0
        getGameAccListDao()?.update(savedGame)
    }
    // Read again from the DAO so server selection uses the stored copy, including isSelected flags
    // saved earlier.
    val dao = getGameAccListDao() ?: return
    val game = dao.getGameById(data.game_id) ?: return
    val selectedServer: ServerData.Server?
    if (game.servers?.size == 1) {
        // 只有一个服务器时自动选中
        selectedServer = game.servers!![0]
        // The automatic selection is written back so later reads see it.
        selectedServer.isSelected = true
        getGameAccListDao()?.update(game)
        hasSelectedServer = true
    } else {
        val servers = game.servers
        if (servers != null) {
            hasSelectedServer = false
            var server: ServerData.Server? = null
            // If several servers are flagged as selected, the last one in list order is used.
            servers.forEach {
                if (it.isSelected) {
                    hasSelectedServer = true
                    server = it
                }
            }
            selectedServer = server
        } else {
            selectedServer = null
        }
    }
    logDebug("hasSelectedServer $hasSelectedServer")
    // The !! below holds because hasSelectedServer is only set to true together with
    // selectedServer.
    if (hasSelectedServer) {
        // A VIP-only server selected by a non-VIP user opens the VIP dialog instead of starting
        // the boost; only a boost that starts is Connecting.
        if (selectedServer!!.is_vip == 1 && !AppSettings.isVip) {
            vipDialogShown.value = true
            sheetVisible.value = false
        } else {
            // Connecting is set before startAccWithVpn, which may stop at the consent prompt.
            stateFlow.value = ConnectState.Connecting
            startAccWithVpn(game.game_id)
        }
    } else {
        // When no server is selected, including a game with no server list, the server picker is
        // opened instead.
        showServerSelect(game)
    }
}
