/*
 * Builds the Compose bottom-sheet bodies for a game accelerator: a WeChat reminder setup guide, a
 * server picker for one game, a basic/esports acceleration mode chooser and a share sheet. The
 * composables read global state holders (stateFlow, accMode, remainingTime, isBindWx,
 * TMMainViewModel.isLoggedIn, AppSettings) and respond to taps by writing that state or by
 * launching suspend helpers such as LastAccessUpdateNoDelay, ModeSelectSwitchAction and the *_Hide
 * functions on a remembered coroutine scope. Sharing runs from ShareSheetView, which reads
 * shareInfoState, through ShareButton into shareWebLink, which hands a web link to the Umeng
 * ShareAction. ServiceChooseView feeds each server of a game into ServerItemView, which marks the
 * tapped server selected by id and clears the rest.
 */
package com.tm.jiasuqi.gameboost.ui

import acc.AccConnection.ConnectState
import acc.accMode
import acc.remainingTime
import acc.stateFlow
import android.app.Activity
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.tm.jiasuqi.gameboost.viewmodel.isBindWx
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import image.DrawableImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors
import app.user.AppSettings
import util.copy
import util.getGameAccListDao
import util.gotoWxServerActivity
import util.logMessage
import util.showToast
import util.toLogin
import java.util.ArrayList

/**
 * Global holder for the content shown by ShareSheetView; because it is a Compose MutableState,
 * assigning a new ShareInfo recomposes any sheet currently reading it, and null leaves
 * shareWebLink to fall back to its default description.
 */
val shareInfoState = mutableStateOf<ShareInfo?>(null)

/**
 * Two-step guide in a vertically scrollable column: step 1 copies a fixed search text, step 2
 * opens WeChat binding, then an example image. Both buttons change their look from state: the copy
 * button from the local hasCopy flag, the bind button's label from the global isBindWx.
 */
@Composable
fun WeChatReminder() {
    // Remembered per composition, so the "copied" look lasts only while this sheet stays composed;
    // a fresh sheet starts at false and allows one more copy.
    val hasCopy = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    Box {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(top = 16.dp, bottom = 40.dp)
                .padding(horizontal = 50.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "设置微信提醒",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 22.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp
                )
            )
            Text(
                text = "绑定微信并关注公众号，游戏上新时我们将会第一时间通知你，获取一手游戏信息",
                style = TextStyle(
                    color = Color(0xFFB5BEC2),
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                )
            )
            Text(
                text = "1、关注示例助手公众号",
                modifier = Modifier.padding(top = 48.dp),
                style = TextStyle(
                    color = AppColors.textTitle,
                    fontSize = 16.sp,
                    lineHeight = 16.sp
                )
            )
            Text(
                text = "复制 [示例助手] 在微信搜索并点击关注",
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    color = Color(0xFFB5BEC2),
                    fontSize = 14.sp,
                    lineHeight = 16.sp
                )
            )
            // Copy button: once hasCopy is true the background switches to
            // AppColors.accentDisabled and the label to the copied text, while onCopyClick ignores
            // later taps.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        if (hasCopy.value) AppColors.accentDisabled else AppColors.accent,
                        RoundedCornerShape(50.dp)
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onCopyClick(hasCopy)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    if (!hasCopy.value) "复制去搜索" else "已复制",
                    style = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 17.sp
                    )
                )
            }
            Text(
                text = "2、绑定微信账号",
                modifier = Modifier.padding(top = 32.dp),
                style = TextStyle(
                    color = AppColors.textTitle,
                    fontSize = 16.sp,
                    lineHeight = 16.sp
                )
            )
            Text(
                text = "请绑定常用账号",
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    color = Color(0xFFB5BEC2),
                    fontSize = 14.sp,
                    lineHeight = 16.sp
                )
            )
            // Bind button keeps the accent color in both states; only its label follows isBindWx,
            // and onBindWeChatClick does nothing once bound.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        AppColors.accent,
                        RoundedCornerShape(50.dp)
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onBindWeChatClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    if (!isBindWx.value) "点击绑定" else "已绑定",
                    style = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 17.sp
                    )
                )
            }
            Text(
                text = "微信提示示意图",
                modifier = Modifier.padding(top = 32.dp),
                style = TextStyle(
                    color = AppColors.textTitle,
                    fontSize = 16.sp,
                    lineHeight = 16.sp
                )
            )
            Image(
                painter = painterResource(R.mipmap.ic_wx_tips),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )

            // Extra trailing space inside the scroll so the example image can scroll fully clear
            // of the bottom edge.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}

/**
 * Acts only on the first tap: the flag is set before copying, so a second tap while the sheet is
 * shown copies nothing and shows no toast. Writing hasCopy also recomposes the caller's button
 * into its copied look.
 */
fun onCopyClick(hasCopy: MutableState<Boolean>) {
    if (!hasCopy.value) {
        hasCopy.value = true
        copy("示例助手")
        "复制成功!".showToast()
    }
}

/**
 * Opens the binding screen only while isBindWx is false; once bound the button becomes inert.
 */
fun onBindWeChatClick() {
    if (!isBindWx.value) {
        gotoWxServerActivity()
    }
}

/**
 * One server chip in the picker grid. The name scrolls sideways in a loop so long names can be
 * read, and a tap either selects this server immediately or, during a running non-VIP
 * acceleration, asks for confirmation first. index is not used in the body.
 */
@Composable
fun ServerItemView(data: ServerData.Server, game: ServerData, index: Int) {
    val scope = rememberCoroutineScope()
    val accViewModel: AccViewModel = viewModel()
    val scrollState = rememberScrollState()
    // Flipped at the end of every marquee cycle; since it is the LaunchedEffect key, each flip
    // cancels and restarts the effect, which is what makes the scroll repeat.
    val chooseTipsFlag = remember { mutableStateOf(true) }
    val showChargeServerTipDialog = remember { mutableStateOf(false) }
    // Checked state for the checkbox inside the confirmation dialog; it is only handed to
    // ChooseTipsCheckbox here.
    val chooseTips = remember { mutableStateOf(false) }
    // Confirmation shown when switching servers while accelerating. The positive action repeats
    // the selection done by a direct tap, but follows it with LastAccessTimeUpdate rather than
    // LastAccessUpdateNoDelay.
    CommonDialog(showChargeServerTipDialog) {
        context = "您正在加速${game.game_name},切换其他区服线路会停止当前加速，是否切换？"
        posBtnClick = {
            game.servers?.apply {
                forEach {
                    // Selection is held on the shared server objects themselves: only the entry
                    // whose id equals the tapped one stays true, so the previous choice is cleared
                    // in the same pass.
                    it.isSelected = it.id == data.id
                }
            }
            scope.launch {
                LastAccessTimeUpdate(game, accViewModel)
            }
        }
        // Only the negative action hides the dialog here; any closing after the positive action is
        // left to CommonDialog.
        negBtnClick = {
            showChargeServerTipDialog.value = false

        }
        content = {
            ChooseTipsCheckbox(chooseTips)
        }
    }
    // Marquee cycle: tween(3000, 1000) waits 1 s and then scrolls to the end over 3 s, the code
    // pauses 1 s more, jumps back to 0 and flips the key, so one full cycle takes about 5 s. When
    // the name fits, maxValue is 0 and the cycle only keeps its timing.
    LaunchedEffect(chooseTipsFlag.value) {
        scrollState.animateScrollTo(
            scrollState.maxValue,
            tween(3000, 1000, CubicBezierEasing(0f, 0f, 0f, 0f))
        )
        delay(1000)
        scrollState.scrollTo(0)
        chooseTipsFlag.value = !chooseTipsFlag.value
    }
    // Chip size is fixed at 80x28 dp, so longer names depend on the marquee; the background shows
    // accent while data.isSelected is true.
    Box(
        modifier = Modifier
            .height(28.dp)
            .width(80.dp)
            .background(
                if (data.isSelected) AppColors.accent else AppColors.itemBackground,
                RoundedCornerShape(50.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // While a connection is Running and the user is not VIP, changing the server needs
                // confirmation: the dialog opens and this tap returns without changing the
                // selection.
                if (stateFlow.value == ConnectState.Running && !AppSettings.isVip) {
                    showChargeServerTipDialog.value = true
                    return@clickable
                }
                game.servers?.apply {
                    forEach {
                        it.isSelected = it.id == data.id
                    }
                }
                // Immediate path when nothing is running or the user is VIP; the selection is
                // already written when LastAccessUpdateNoDelay starts.
                scope.launch {
                    LastAccessUpdateNoDelay(game, accViewModel)
                }
            }
            .padding(horizontal = 12.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // The spaces around the name give gaps at both ends while the marquee scrolls;
        // horizontalScroll lets the single line grow past the chip's width so scrollState has room
        // to move.
        Text(
            "  ${data.zh_name}  ",
            modifier = Modifier.horizontalScroll(scrollState),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp
            )
        )
    }
}


/**
 * Server picker for the game in gameData: a header with icon and title, then three-column grids of
 * ServerItemView chips. Every server of the game goes into vipServerList; freeServerList gets the
 * dashed header and the second grid only when it has entries.
 */
@Composable
fun ServiceChooseView(
    gameData: MutableState<ServerData?>
) {
    // Prefers the stored copy of the game from getGameAccListDao, matched by game_id (0 when
    // gameData holds null); when that lookup yields null the passed-in gameData.value is shown
    // instead.
    var game: ServerData? = getGameAccListDao()?.let { it.getGameById(gameData.value?.game_id ?: 0) }
    if (game == null) {
        game = gameData.value
    } else {
        game = getGameAccListDao()?.let { it.getGameById(gameData.value?.game_id ?: 0) }
    }
    "ServiceChooseView  game $game".logMessage()
    val vipServerList = ArrayList<ServerData.Server>()
    val freeServerList = ArrayList<ServerData.Server>()
    // Copies the servers in their stored order; a null game or null server list leaves the list
    // empty and hides the first grid.
    game?.servers?.forEach {
        vipServerList.add(it)
    }
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                DrawableImage(
                    game?.game_icon,
                    "",
                    Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f)
                ) {
                    Text(
                        "选择区服并加速",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        "该游戏提供多区服加速服务，请选择",
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 12.sp
                        )
                    )
                }
            }
            // vip线路
            if (vipServerList.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keys each chip by server id so its remembered marquee and dialog state stay
                    // with that server when the list changes; ids therefore need to be unique
                    // within one grid.
                    itemsIndexed(
                        vipServerList,
                        key = { _, item ->
                            item.id
                        },
                    ) { index, item ->
                        ServerItemView(item, game!!, index)
                    }
                }
            }

            // 免费线路
            if (freeServerList.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "免费线路",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Dashed divider drawn across the width left beside the label: 10 px dash, 10
                    // px gap, phase 10, 1 dp thick.
                    Canvas(modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f), onDraw = {
                        drawLine(
                            color = Color(0xFF42535C),
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f)
                        )
                    })
                }
            }

            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Same id keying as the first grid; with an empty list this grid renders no chips
                // but still adds its padding.
                itemsIndexed(
                    freeServerList,
                    key = { _, item ->
                        item.id
                    },
                ) { index, item ->
                    ServerItemView(item, game!!, index)
                }
            }
            Spacer(modifier = Modifier.height(20.dp))

        }
    }

}

/**
 * One icon-plus-label share target. A tap starts the share for platform with info and then hides
 * the share options; onResult is passed through and runs only if the share SDK reports success.
 */
@Composable
fun ShareButton(
    platform: SHARE_MEDIA,
    iconRes: Int,
    info: ShareInfo?,
    label: String,
    onResult: () -> Unit
) {
    // Resolved at composition; requires a current MainActivity, since !! throws
    // NullPointerException when getCurrent() returns null.
    val activity = MainActivity.getCurrent()!!
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.clickable {
            shareWebLink(platform, info, activity, onResult)
            // Hiding is launched after shareWebLink returns, so the share request is already built
            // and handed to ShareAction when the sheet starts to close.
            scope.launch {
                ShareOption_Hide()
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier
                .padding(bottom = 9.dp)
                .size(42.dp)
        )
        Text(
            label,
            color = AppColors.textTitle,
            fontSize = 12.sp
        )
    }
}

/**
 * Chooser between basic and esports acceleration. Icons follow accMode: with 0 the basic row shows
 * as chosen and the esports row not, with 1 the reverse. A tap on the basic row always launches
 * ModeSelectBasic; a tap on the esports row is gated by login and remaining time.
 */
@Composable
fun ModeSelectView() {
    val accViewModel: AccViewModel = viewModel()
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    scope.launch {
                        ModeSelectBasic()
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    "基础模式",
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .align(Alignment.Start),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp
                    )
                )
                Text(
                    "锁定WiFi或4G/5G，单个网络稳定加速",
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        lineHeight = 14.sp
                    )
                )
            }

            DrawableImage(
                if (accMode.value == 1) R.mipmap.ic_mode_unchoose else R.mipmap.ic_mode_choose,
                "",
                Modifier.size(24.dp)
            )
        }
        // Dashed separator between the two mode rows, using the same 10 px dash/gap pattern as the
        // server picker.
        Canvas(modifier = Modifier
            .padding(vertical = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(), onDraw = {
            drawLine(
                color = Color(0xFF42535C),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f)
            )
        })

        Row(
            modifier = Modifier
                .height(50.dp)
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Esports gating order: a logged-out user is sent to login and
                    // ModeSelectSwitch is launched; a logged-in user with remainingTime of 0 or
                    // less gets the no-time dialog and the mode is not changed.
                    if (!TMMainViewModel.isLoggedIn.value) {
                        toLogin()
                        scope.launch {
                            ModeSelectSwitch()
                        }
                    } else if (remainingTime.value <= 0L) {
                        showNoTimeDialog.value = true
                    } else {
                        // Only with login and time left does the switch run, and accMode is then
                        // taken from AppSettings.accModeSetting right away, in the click handler,
                        // not after ModeSelectSwitchAction finishes.
                        scope.launch {
                            ModeSelectSwitchAction()
                        }
                        accMode.value = AppSettings.accModeSetting
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "电竞模式",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp
                        )
                    )
                    Image(
                        painter = painterResource(R.mipmap.ic_vip_acc_mode),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(22.dp, 19.dp)
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "WiFi和4G/5G双通道发送数据，保障极致体验",
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 12.sp,
                            lineHeight = 14.sp
                        )
                    )
                    // Its own clickable handles taps on this text, so "details" opens the mode
                    // detail dialog without also running the row's mode-switch handler.
                    Text(
                        text = "详情",
                        modifier = Modifier.clickable {
                            showModeDetailDialog.value = true
                        },
                        style = TextStyle(
                            color = Color(0xFF41DEA2),
                            fontSize = 12.sp,
                            lineHeight = 14.sp
                        )
                    )
                }
            }

            DrawableImage(
                if (accMode.value != 0) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose,
                "",
                Modifier.size(24.dp)
            )
        }
    }

}

/**
 * Builds a Umeng web share from info and starts it on media. With no info argument a default
 * ShareInfo() is used; an explicit null gives a null url and title and the fixed default
 * description. Of the four listener callbacks, only onResult calls back into the caller; start,
 * error and cancel are only logged.
 */
fun shareWebLink(
    media: SHARE_MEDIA, info: ShareInfo? = ShareInfo(),
    activity: Activity = MainActivity.getCurrent()!!,
    onResult: () -> Unit
) {
    val web = UMWeb(info?.shareUrlValue)
    web.title = info?.titleValue
    // Thumbnail is always the app launcher icon, whatever the ShareInfo holds.
    web.setThumb(UMImage(activity, R.mipmap.ic_launcher))
    // Falls back to the fixed promotional text when info or its description is null.
    val description = info?.description ?: "永久免费加速，不信你就下载试试"
    web.description = description
    ShareAction(activity)
        .withMedia(web)
        .setPlatform(media)
        .setCallback(object : UMShareListener {
            override fun onStart(shareMedia: SHARE_MEDIA?) {
                "ShareAction onStart".logMessage()
            }

            override fun onResult(shareMedia: SHARE_MEDIA?) {
                "ShareAction onResult  ：${shareMedia}".logMessage()
                onResult.invoke()
            }

            override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
                "ShareAction onError p1 : $throwable".logMessage()
            }

            override fun onCancel(shareMedia: SHARE_MEDIA?) {
                "ShareAction onCancel".logMessage()
            }

        })
        .share()
}

/**
 * Share sheet with a close icon and a row of five targets: WeChat, Moments, QQ, QQ Zone and Weibo.
 * shareInfoState is read once per composition and the same value is given to every button, so
 * setting new info before the sheet shows changes what all five targets share.
 */
@Composable
fun ShareSheetView() {
    val scope = rememberCoroutineScope()
    val shareInfoValue = shareInfoState.value
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = 16.dp, bottom = 24.dp)
            .padding(horizontal = 17.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            Text(
                "分享到", modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = AppColors.textTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding()
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .clickable {
                        // Closing goes through the suspend ShareSheet_Hide, so it needs the
                        // remembered scope and not the click callback itself.
                        scope.launch {
                            ShareSheet_Hide()
                        }
                    },
            )
        }
        // SpaceBetween spreads the five buttons over the full width, the outer ones touching the
        // 17 dp side padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            ShareButton(
                SHARE_MEDIA.WEIXIN,
                R.mipmap.ic_share_weixin,
                shareInfoValue,
                "微信"
            ) {
                onWeChatShare()
            }
            ShareButton(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                R.mipmap.ic_share_weixin_circle,
                shareInfoValue,
                "朋友圈"
            ) {
                onMomentsShare()
            }
            ShareButton(
                SHARE_MEDIA.QQ,
                R.mipmap.ic_share_qq,
                shareInfoValue,
                "QQ"
            ) {
                onQqShare()
            }
            ShareButton(
                SHARE_MEDIA.QZONE,
                R.mipmap.ic_share_qq_zone,
                shareInfoValue,
                "QQ空间"
            ) {
                onQzoneShare()
            }
            ShareButton(
                SHARE_MEDIA.SINA,
                R.mipmap.ic_share_weibo,
                shareInfoValue,
                "微博"
            ) {
                onWeiboShare()
            }
        }
    }
}

private fun onWeChatShare() {}

private fun onMomentsShare() {}

private fun onQqShare() {}

private fun onQzoneShare() {}

private fun onWeiboShare() {}
