/*
 * Builds three Compose bottom-sheet bodies for a game-acceleration screen: a share panel, a
 * two-option acceleration-mode picker and a server picker whose chips are drawn by ServerItemView.
 * These composables read shared values (shareInfo, currentMode and records from gameAccListDao)
 * instead of receiving them as parameters. Each tap is handed to an action object or a suspend
 * function and launched in a scope from rememberCoroutineScope, so that work is cancelled once the
 * sheet leaves composition. The share panel builds a UMWeb card from shareInfo, falling back to
 * built-in text, and sends it through the Umeng ShareAction. A server chip marks itself selected
 * in the game's server list before serverItemClick runs.
 */
package com.dd.jiasuqi.gameboost.ui

import android.text.TextUtils
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ShareInfoData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 底部菜单视图


@Composable
fun shareBottomDialog() { //分享底部弹窗
    // This scope exists only to launch the HideBottomSheetAction objects after a share is started;
    // it is cancelled when this dialog leaves composition.
    val scope = rememberCoroutineScope()
    // The ViewModel comes from the nearest ViewModelStoreOwner, so the same instance survives
    // recomposition. Here it is only passed into the share callbacks.
    val model: UserCenterViewModel = viewModel()
    // The fixed 200dp height plus navigationBarsPadding keeps the row of share icons above the
    // system navigation bar, whatever the sheet's own height.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .height(200.dp)
            .padding(top = 10.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceAround gives each of the three share targets an equal slot, with half-gaps at both
        // edges inside the 24dp horizontal padding.
        Row(
            modifier = Modifier
                .padding(top = 21.dp)
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top

        ) {
            // The Weibo target. Its click handler builds the whole share card on each tap, so it
            // always picks up the latest shareInfo value.
            Column(
                modifier = Modifier
                    .clickable {
                        // Each card field is resolved on its own: the default is used first and is
                        // replaced only when shareInfo.value is non-null and that field is
                        // non-null too. For example, if shareInfo has a title but a null
                        // share_url, the card gets the custom title with the default link.
                        var shareUrl = "https://www.share-site.example/"
                        if (shareInfo.value != null) {
                            shareUrl = (shareInfo.value as ShareInfoData)?.share_url ?: shareUrl
                        }
                        //链接分享
                        val web = UMWeb(shareUrl)
                        // The title uses the same fallback as the link: the default text unless
                        // shareInfo supplies a non-null title.
                        var shareTitle = "TM加速器，永久免费加速"
                        if (shareInfo.value != null) {
                            shareTitle = (shareInfo.value as ShareInfoData)?.title ?: shareTitle
                        }
                        // 分享的标题
                        web.setTitle(shareTitle)
                        // The thumbnail is chosen from shareInfo's icon. A null shareInfo, a null
                        // icon and an empty string all collapse to "" through the elvis operator,
                        // so TextUtils.isEmpty picks the launcher icon resource in all three
                        // cases.
                        var shareThumb: UMImage
                        if (TextUtils.isEmpty(
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon ?: ""
                            )
                        ) {
                            shareThumb =
                                UMImage(MainActivity.mainActivity!!, R.mipmap.ic_launcher)
                        } else {
                            // This branch is reached only when icon is a non-empty string, and
                            // that string is passed to UMImage as is.
                            shareThumb = UMImage(
                                MainActivity.mainActivity!!,
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon
                            )
                        }
                        web.setThumb(shareThumb)
                        // The description uses the same null fallback as the title and link. An
                        // empty desc string is kept, because only null triggers the default.
                        var shareDesc = "永久免费加速，不信你就下载试试"
                        if (shareInfo.value != null) {
                            shareDesc = (shareInfo.value as ShareInfoData)?.desc ?: shareDesc
                        }
                        web.description = shareDesc
                        // ShareAction is built on MainActivity.mainActivity, so the !! throws
                        // NullPointerException if that reference is not set when the user taps.
                        // ShareLogFirstListener receives the platform result together with the
                        // ViewModel.
                        val shareAction =
                            ShareAction(MainActivity.mainActivity!!).withMedia(web).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareLogFirstListener(model))
                        shareAction.share()
                        // The hide action is launched as soon as share() returns. It does not wait
                        // for the callback, so the sheet is dismissed whether the share later
                        // succeeds, fails or is cancelled.
                        scope.launch { HideBottomSheetAction.run() }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,

                ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_weibo),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 15.dp)
                        .size(48.dp)
                )
                Text(
                    text = "微博",
                    color = Colors.text_gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The QQ target builds the card the same way as Weibo. It differs only in using
            // SHARE_MEDIA.QQ, ShareLogFirstListenerAlt and HideBottomSheetAction2.
            Column(
                modifier = Modifier
                    .clickable {

                        var shareUrl = "https://www.share-site.example/"
                        if (shareInfo.value != null) {
                            shareUrl = (shareInfo.value as ShareInfoData)?.share_url ?: shareUrl
                        }
                        //链接分享
                        val web = UMWeb(shareUrl)
                        var shareTitle = "TM加速器，永久免费加速"
                        if (shareInfo.value != null) {
                            shareTitle = (shareInfo.value as ShareInfoData)?.title ?: shareTitle
                        }
                        // 分享的标题
                        web.title = shareTitle
                        var shareThumb: UMImage
                        if (TextUtils.isEmpty(
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon ?: ""
                            )
                        ) {
                            shareThumb =
                                UMImage(MainActivity.mainActivity!!, R.mipmap.ic_launcher)
                        } else {
                            shareThumb = UMImage(
                                MainActivity.mainActivity!!,
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon
                            )
                        }
                        web.setThumb(shareThumb)
                        var shareDesc = "永久免费加速，不信你就下载试试"
                        if (shareInfo.value != null) {
                            shareDesc = (shareInfo.value as ShareInfoData)?.desc ?: shareDesc
                        }
                        web.description = shareDesc
                        // The platform, the listener and the hide action are the only parts that
                        // differ between the three targets. A change to the card fields must be
                        // made in all three click handlers.
                        val shareAction =
                            ShareAction(MainActivity.mainActivity!!).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareLogFirstListenerAlt(model))
                        shareAction.share()
                        scope.launch { HideBottomSheetAction2.run() }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,

                ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_qq),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 15.dp)
                        .size(48.dp)
                )
                Text(
                    text = "QQ",
                    color = Colors.text_gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The QQ Zone target uses SHARE_MEDIA.QZONE, ShareWebFirstListener and
            // HideBottomSheetAction3. Its card fields fall back to the same defaults as the other
            // two targets.
            Column(
                modifier = Modifier
                    .clickable {

                        var shareUrl = "https://www.share-site.example/"
                        if (shareInfo.value != null) {
                            shareUrl = (shareInfo.value as ShareInfoData)?.share_url ?: shareUrl
                        }
                        //链接分享
                        val web = UMWeb(shareUrl)
                        var shareTitle = "TM加速器，永久免费加速"
                        if (shareInfo.value != null) {
                            shareTitle = (shareInfo.value as ShareInfoData)?.title ?: shareTitle
                        }
                        // 分享的标题
                        web.title = shareTitle
                        var shareThumb: UMImage
                        if (TextUtils.isEmpty(
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon ?: ""
                            )
                        ) {
                            shareThumb =
                                UMImage(MainActivity.mainActivity!!, R.mipmap.ic_launcher)
                        } else {
                            shareThumb = UMImage(
                                MainActivity.mainActivity!!,
                                (if (shareInfo.value != null) shareInfo.value as ShareInfoData else null)?.icon
                            )
                        }
                        web.setThumb(shareThumb)
                        var shareDesc = "永久免费加速，不信你就下载试试"
                        if (shareInfo.value != null) {
                            shareDesc = (shareInfo.value as ShareInfoData)?.desc ?: shareDesc
                        }
                        web.description = shareDesc
                        // As with the other targets, a null MainActivity.mainActivity makes this
                        // tap throw before share() runs.
                        val shareAction =
                            ShareAction(MainActivity.mainActivity!!).withMedia(web).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareWebFirstListener(model))
                        shareAction.share()
                        scope.launch { HideBottomSheetAction3.run() }
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_share_qzone),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 15.dp)
                        .size(48.dp)
                )
                Text(
                    text = "QQ空间",
                    color = Colors.text_gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }
}

/**
 * The mode picker is a fixed 200dp sheet with two 82dp rows separated by a canvas divider. Tapping
 * a row launches ChooseModeZeroAction or ChooseModeOneAction. The check icons are derived from
 * currentMode on every recomposition, so they update when that state changes.
 */
@Composable
fun chooseModeBottomDialog() { //模式选择弹窗
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .height(200.dp)
            .padding(top = 10.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This source is paired with indication = null, which removes the ripple effect while the
        // row stays clickable. It is remembered so the same source is kept across recompositions.
        val source = remember { // 用于移除水波动画
            MutableInteractionSource()
        }
        Row(
            modifier = Modifier
                .height(82.dp)
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = source,
                    indication = null
                ) { //点击选择基础模式
                    // The tap only launches the action. The icon switches only if the action
                    // changes currentMode, since this composable sets no state itself.
                    coroutineScope.launch { ChooseModeZeroAction.run() }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The row's label and tip are plain locals, not state, so they are fixed on each
                // composition.
                var tips = "基础模式"
                Text(
                    text = tips,
                    modifier = Modifier
                        .align(Alignment.Start),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                var chooseTips = "锁定WiFi或4G/5G，单个网络稳定加速"
                Text(
                    text = chooseTips,
                    modifier = Modifier
                        .weight(1f),
                    style = TextStyle(
                        color = Colors.gray80F1F3FF,
                        fontSize = 12.sp
                    )
                )
            }
            // The basic-mode icon shows as chosen for any currentMode other than 1. For example,
            // mode 0 shows it chosen and mode 1 shows it unchosen.
            AsyncImage(
                model = if (currentMode.value == 1) R.mipmap.ic_mode_unchoose else R.mipmap.ic_mode_choose,
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
            )
        }
        // The Canvas has no height of its own, so ChooseModeDividerDraw gets a zero-height area as
        // wide as the padded row and draws the separator line within it.
        Canvas(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(), onDraw = ChooseModeDividerDraw
        )
        // This is a separate interaction source, so pressing one row never reports a press state
        // for the other.
        val source2 = remember { // 用于移除水波动画
            MutableInteractionSource()
        }
        Row(
            modifier = Modifier
                .height(82.dp)
                .padding(horizontal = 16.dp)
                .clickable(
                    interactionSource = source2,
                    indication = null
                ) { //点击选择电竞模式
                    // The same pattern as the basic row: the action runs in the remembered scope,
                    // and the icon follows currentMode afterwards.
                    coroutineScope.launch { ChooseModeOneAction.run() }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title sits in its own Row, which leaves room for more inline content after
                // the text. For now it holds only the label.
                Row(
                    modifier = Modifier
                        .align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    var tips = "电竞模式"
                    Text(
                        text = tips,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                var chooseTips = "WiFi和4G/5G双通道发送数据，保障极致体验"
                Text(
                    text = chooseTips,
                    modifier = Modifier
                        .weight(1f),
                    style = TextStyle(
                        color = Colors.gray80F1F3FF,
                        fontSize = 12.sp
                    )
                )
            }
            // The e-sports icon shows as chosen for any currentMode other than 0. With mode 0 the
            // basic row is marked chosen, and with mode 1 this row is.
            AsyncImage(
                model = if (currentMode.value != 0) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose,
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
            )
        }
    }


}

/**
 * The server picker takes the tapped game as mutable state and prefers the stored copy from
 * gameAccListDao, falling back to the passed value. It then lays out that game's servers as
 * three-column chips.
 */
@Composable
fun ServiceChooseView(gameData: MutableState<ServerData?>) { //区服选择弹窗
    // If gameData.value is null, the lookup uses id 0. If gameAccListDao() itself returns null,
    // game is null.
    val game =
        gameAccListDao()?.getGameById(if (gameData.value == null) 0 else gameData.value!!.game_id)
    // If the DAO finds the game, game2 is fetched again from the DAO, so the chips reflect the
    // stored server list and its isSelected flags. Otherwise game2 falls back to the caller's
    // object, which may still be null.
    var game2: ServerData? = null
    if (game == null) {
        game2 = gameData.value
    } else {
        game2 =
            gameAccListDao()?.getGameById(if (gameData.value == null) 0 else gameData.value!!.game_id)
    }
    logD("ServiceChooseView  game $game2")
    // ownServiceList receives every server of game2 in its stored order. It stays empty when game2
    // or its servers list is null, and then the first grid is skipped.
    val ownServiceList = ArrayList<ServerData.Server>()
    val freeServiceList = ArrayList<ServerData.Server>()
    if (game2 != null && game2!!.servers != null) {
        game2!!.servers?.forEach { server ->
            ownServiceList.add(server)
        }
    }
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null game_icon, for example when game2 itself is null, gives AsyncImage a null
                // model, so only the 60dp rounded slot is laid out.
                AsyncImage(
                    model = game2?.game_icon,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "选择区服并加速",
                        style = TextStyle(
                            color = Colors.white,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = "该游戏提供多区服加速服务，请选择",
                        modifier = Modifier
                            .padding(top = 4.dp),
                        style = TextStyle(
                            color = Colors.gray80F1F3FF,
                            fontSize = 12.sp,
                        )
                    )
                }
            }
            // This grid renders only when at least one server was copied. That guarantees game2 is
            // non-null inside its items, so the game2!! there cannot throw.
            if (ownServiceList.isNotEmpty()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp), //MainAxis上的间距
                    horizontalArrangement = Arrangement.spacedBy(10.dp) //CrossAxis上的间距
                ) {
                    // Items are keyed by position. Each chip's remembered state, such as its
                    // marquee loop, therefore stays with its slot rather than following a server
                    // if the list order changes.
                    itemsIndexed(ownServiceList, key = { index, _ -> index }) { index, msg ->
                        ServerItemView(msg, game2!!, index)
                    }
                }
            }
            if (freeServiceList.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "免费线路",
                        style = TextStyle(
                            color = Colors.white,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Canvas(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        onDraw = DividerLine
                    )
                }
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp), //MainAxis上的间距
                horizontalArrangement = Arrangement.spacedBy(10.dp) //CrossAxis上的间距
            ) {
                itemsIndexed(freeServiceList, key = { index, _ -> index }) { index, msg ->
                    ServerItemView(msg, game2!!, index)
                }
            }
            // The spacer adds 20dp below the last grid on top of that grid's own 30dp bottom
            // padding, which keeps the chips clear of the sheet edge.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }


}

/**
 * A single server chip. It is an 80x28dp pill that scrolls its name back and forth when the name
 * overflows, and on tap it makes this server the only selected one in the game before calling
 * serverItemClick.
 */
@Composable
fun ServerItemView(data: ServerData.Server, game: ServerData, index: Int) {
    val coroutineScope = rememberCoroutineScope()
    // AccViewModel is resolved from the surrounding ViewModelStoreOwner, so every chip in the grid
    // shares one instance. That instance is handed to serverItemClick.
    val viewModel: AccViewModel = viewModel()
    val scrollState = rememberScrollState()
    // This flag drives the marquee loop. Flipping it at the end of the effect changes the
    // LaunchedEffect key, which cancels and restarts the effect, so the scroll repeats for as long
    // as the chip is composed.
    val shouldAnimate = remember {
        mutableStateOf(true)
    }
    // Each cycle takes about 5 seconds: a 1s tween delay, a 3s scroll to maxValue, a 1s pause,
    // then an instant jump back to 0. CubicBezierEasing with both control points at the origin
    // reduces to y = x, so the scroll moves at constant speed. When the name fits, maxValue is 0
    // and the cycle still runs, just without visible movement.
    LaunchedEffect(shouldAnimate.value) {
        // 先移动到最大值（最右边）
        scrollState.animateScrollTo(
            scrollState.maxValue,
            tween(
                durationMillis = 3000,
                delayMillis = 1000,
                CubicBezierEasing(0.0f, 0.0f, 0.0f, 0.0f)
            )
        )

        // 等待1秒
        delay(1000)

        // 移动回最小值（最左边）
        scrollState.scrollTo(0)

        // 切换下一次运行的标志，这将重新开始动画
        shouldAnimate.value = !shouldAnimate.value
    }
    val source = remember { // 用于移除水波动画
        MutableInteractionSource()
    }
    // The fixed 80dp width is what makes longer names overflow. Overflowing names are then
    // revealed by the programmatic scroll.
    Box(
        modifier = Modifier
            .height(28.dp)
            .width(80.dp)
            .background(
                brush = if (data.isSelected) Colors.accBtnBg else Colors.textBgGrayBrush,
                shape = RoundedCornerShape(50.dp)
            )
            .clickable(
                interactionSource = source,
                indication = null
            ) { //点击区服
                // Every server in game.servers is set so that only the one whose id matches the
                // tapped chip is selected. For example, tapping id 7 among ids 3, 7 and 9 leaves
                // only 7 with isSelected true. If two servers share an id, both end up selected.
                game.servers?.forEach { it.isSelected = it.id == data.id }
                // The selection is updated synchronously before the launch, so serverItemClick
                // already sees the tapped server marked. The coroutine is cancelled if this chip
                // leaves composition.
                coroutineScope.launch { serverItemClick(game, viewModel) }
            }
            .padding(horizontal = 12.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // The added spaces pad both ends of the name inside the scroll, so the text does not touch
        // the pill edge at either end of the marquee. Setting enabled = false blocks user drags,
        // so only the LaunchedEffect can move the text.
        Text(
            text = "  ${data.zh_name}  ",
            modifier = Modifier.horizontalScroll(state = scrollState, enabled = false),
            style = TextStyle(
                color = Colors.white,
                fontSize = 14.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
