/*
 * Runs a 3x3 prize-draw activity screen and a prize-list screen from state held at the top level.
 * choujiang moves a highlight around the eight outer cells by stepping selectIndex, then sets
 * showGetGiftDialog. getGiftDialog then shows whatever setGiftData last stored in giftData.
 * pubgPage reads the sign-in, share and speed flags from lotteryCountData to label and gate its
 * three task buttons, and passes the same snapshot into the grid cells. uploadAccTime sets that
 * flow's speed flag once a long enough session has earned a draw. myGiftPage asks
 * UserCenterViewModel for the user's prizes and lists them above a fixed deadline footer.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.accGameDetail
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.LotteryTimesData
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * True while a choujiang animation is running; its onStart sets it and its onCompletion clears it.
 */
var choujiangStart = false

/**
 * One cell of the draw grid: prize name, icon resource and the duration tag ("" draws no tag).
 */
data class PubgGift(val name: String, val icon: Int, val extString: String)

/**
 * Prize shown by the dialog. It is a plain var, not Compose state, so assigning it recomposes
 * nothing. It must be set before showGetGiftDialog turns true for giftDialogContent to show it.
 */
var giftData: PubgGift? = null
/**
 * Cells are in row-major order for a 3x3 grid. Index 4, the middle cell, is the draw button and
 * the other eight are prizes. Being a snapshot state list, changes to it recompose the grid that
 * iterates it. The animation ring uses a different order; see setGiftData.
 */
val giftList = mutableStateListOf<PubgGift>(
    PubgGift("加速时长1小时", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("寿司丽人套装", R.mipmap.ic_pubg_shousi, "20天"),
    PubgGift("加速时长6小时", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("加速时长15小时", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("点击抽奖", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("加速时长24小时", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("正义天使套装", R.mipmap.ic_pubg_right_angle, "5天"),
    PubgGift("加速时长48小时", R.mipmap.ic_pubg_dialog_tm_logo, ""),
    PubgGift("野性机甲-M249", R.mipmap.ic_pubg_m249, "15天")
)
/**
 * Ring position stepped by choujiang and kept in 0..7 by its modulo. It starts at -1 before the
 * first draw.
 */
var selectIndex = mutableStateOf(-1)
/**
 * Read by getGiftDialog during composition: true shows the prize dialog, and the dialog's dismiss
 * request sets it back to false.
 */
val showGetGiftDialog = mutableStateOf(false)
/**
 * Task flags shared by pubgPage, which collects them as state, and uploadAccTime, which copies
 * them with is_speed set. Every flag starts false until a new value is assigned.
 */
val lotteryCountData = MutableStateFlow<LotteryTimesData>(LotteryTimesData(0, false, false, false))

/**
 * Runs one draw animation and suspends until it ends, so it must be called from a coroutine. There
 * are 24 + selectPosition steps, and each adds one modulo 8 starting from 0. The highlight
 * therefore stops at (24 + selectPosition) % 8, which equals selectPosition % 8. The default 4
 * gives 28 steps ending on ring position 4. No prize is chosen here; setGiftData maps a ring
 * position to a cell.
 */
suspend fun choujiang(selectPosition: Int = 4) {
    flow {
        // Counting down lets the delay below grow as the loop nears its end.
        for (i in (23 + selectPosition) downTo 0) {
            emit(i)
            // The pause after each step is 500 - 12*i ms. With selectPosition 4, the first step (i
            // = 27) waits 176 ms and the last (i = 0) waits 500 ms, so the highlight slows down.
            // For selectPosition above 18 the early values are negative, and delay returns at once
            // for zero or negative times.
            delay((500 - 12 * i).toLong())
        }
    }.flowOn(Dispatchers.Main).onStart {
        // Reset to 0 before the first emission, so each run starts from the same cell wherever the
        // previous one stopped. This is why the end position depends only on selectPosition.
        selectIndex.value = 0
        choujiangStart = true
    }.onCompletion {
        // onCompletion also runs when the collecting coroutine is cancelled or the flow fails, so
        // in those cases too the flag is cleared and the dialog is raised.
        choujiangStart = false
        // todo 获取中奖信息


        showGetGiftDialog.value = true
    }.collect {
        // Ring positions run 0..7; the middle draw button has no ring position.
        selectIndex.value = (selectIndex.value + 1) % 8
    }
}

/**
 * Stores in giftData the grid cell for a ring position, walking clockwise from the top-left
 * corner. Positions 0, 1 and 2 are the top row and 3 is the right middle cell (grid 5). Positions
 * 4, 5 and 6 run right to left along the bottom (grid 8, 7, 6), and 7 is the left middle cell
 * (grid 3). For example, the default draw ends on position 4, which selects giftList[8]. Position
 * 8 also maps to grid 3, and any other value falls back to giftList[0].
 */
fun setGiftData(i: Int) {
    giftData = when (i) {
        0 -> {
            giftList[0]
        }
        1 -> {
            giftList[1]
        }
        2 -> {
            giftList[2]
        }
        3 -> {
            giftList[5]
        }
        4 -> {
            giftList[8]
        }
        5 -> {
            giftList[7]
        }
        6 -> {
            giftList[6]
        }
        7 -> {
            giftList[3]
        }
        8 -> {
            giftList[3]
        }
        else -> {
            giftList[0]
        }
    }
}

/**
 * Activity screen with a banner, three daily task cards, the draw grid, the rules text and a
 * floating my-prizes button over the scroll area. The prize dialog is composed after them.
 */
@Composable
fun pubgPage() {
    val controller = LocalNavController.current
    val scope = rememberCoroutineScope()
    val userCenterViewModel: UserCenterViewModel = viewModel()
    // collectAsState recomposes the page on each new flags value, and each recomposition rebuilds
    // the click lambdas below, so they see the latest snapshot.
    val lotteryCount = lotteryCountData.collectAsState().value
    // A constant key runs the load once when the page enters composition, not on every
    // recomposition. Leaving the page and coming back runs it again.
    LaunchedEffect(true) {
        userCenterViewModel.getLotteryCount()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF191007)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = "TM加速器 x PUBG M联名活动")
        // This outer Box lets the my-prizes image below be layered over the scrolling column at
        // the top-end corner.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The whole body scrolls as one. The grid inside is a lazy grid given a fixed height,
            // since a lazy layout cannot be measured with unbounded height inside verticalScroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_pubg_top),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                // A Box draws its children in order, so the Column after this image lies on top of
                // the background art.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_pubg_bg),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 33.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The three task cards are spaced evenly across the width. Each button
                        // acts only while its flag is false, and its label switches to the done
                        // text once the flag is true.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(103.dp)
                                    .height(100.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_sign_everyday),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                Box(
                                    modifier = Modifier
                                        .padding(bottom = 10.dp)
                                        .width(70.dp)
                                        .height(20.dp)
                                        .align(Alignment.BottomCenter)
                                        .clickable {
                                            // Sign-in goes through the view model with argument 0,
                                            // while uploadAccTime calls the repository directly
                                            // with 3.
                                            if (!lotteryCount.is_sign_in) {
                                                // todo 每天签到
                                                userCenterViewModel.addLottery(0)
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_pubg_btn_bg),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    Text(
                                        text = if (!lotteryCount.is_sign_in) "签到" else "已签到",
                                        color = Color(0xFF20180E),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Box(
                                modifier = Modifier
                                    .width(103.dp)
                                    .height(100.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_pubg_share_bg),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                Box(
                                    modifier = Modifier
                                        .padding(bottom = 10.dp)
                                        .width(70.dp)
                                        .height(20.dp)
                                        .align(Alignment.BottomCenter)
                                        .clickable {
                                            // Share makes no server call here. It sets the sheet
                                            // type before raising bsShow, so the sheet is composed
                                            // with share content when it opens.
                                            if (!lotteryCount.is_share) {
                                                bottomSheetType.value = BottomSheetType.Share
                                                bsShow.value = true
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_pubg_btn_bg),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    Text(
                                        text = if (!lotteryCount.is_share) "分享" else "已分享",
                                        color = Color(0xFF20180E),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Box(
                                modifier = Modifier
                                    .width(103.dp)
                                    .height(100.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_pubg_acc_time),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                                Box(
                                    modifier = Modifier
                                        .padding(bottom = 10.dp)
                                        .width(70.dp)
                                        .height(20.dp)
                                        .align(Alignment.BottomCenter)
                                        .clickable {
                                            // The speed task has no server call on click; it opens
                                            // the game detail route with id 1. In this file the
                                            // flag is set only by uploadAccTime. launchSingleTop
                                            // keeps a second copy of that screen off the stack
                                            // when it is already on top.
                                            if (!lotteryCount.is_speed) {
                                                // todo 跳转加速页
                                                controller.navigate("gameDetails/1") {
                                                    launchSingleTop = true
                                                }
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_pubg_btn_bg),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                    Text(
                                        text = if (!lotteryCount.is_speed) "立即加速" else "已完成",
                                        color = Color(0xFF20180E),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(43.dp))
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .border(.5.dp, Color(0xFFFBD678)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Three fixed columns over the nine giftList entries give the 3x3
                            // layout that setGiftData's ring order assumes.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                modifier = Modifier
                                    .padding(horizontal = 8.dp, vertical = 12.dp)
                                    .fillMaxWidth()
                                    .height(373.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                // The cell builder is made once per grid content pass from the
                                // current list, flags, view model and scope. It is then called for
                                // each index with the item scope passed as this.
                                val giftItem = PubgGiftGridItem(giftList, lotteryCount, userCenterViewModel, scope)
                                itemsIndexed(giftList) { idx, _ ->
                                    giftItem(this, idx)
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(27.dp))
                        Text(
                            text = "活动规则",
                            modifier = Modifier.padding(horizontal = 21.dp),
                            color = Color.White,
                            fontSize = 13.sp,
                        )
                        Spacer(modifier = Modifier.height(18.dp))
                        // The 30-minute requirement in these rules corresponds to the 1800 check
                        // in uploadAccTime if accTime is counted in seconds.
                        Text(
                            text = "一、活动时间:\n" +
                                    "8月15日10:00-8月30日23:59\n" +
                                    "\n" +
                                    "二、抽奖次数\n" +
                                    "1、活动期间，每日成功持续加速PUBG Mobile国际服达到30分钟，抽奖次数+1，当日不可叠加。(*成功加速30分钟后，需断开加速并刷新活动页面，抽奖次数即可发放成功);\n" +
                                    "2、活动期间，每日在活动页面进行签到，抽奖次数+1，当日不可叠加；\n" +
                                    "3、活动期间，每日在活动页面进行活动分享，抽奖次数+1，当日不可叠加；\n" +
                                    "4、活动结束后抽奖次数自动清零，未使用的抽奖次数不做补发和补偿，请在活动时间内参与抽奖。\n" +
                                    "\n" +
                                    "三、抽奖奖品\n" +
                                    "1、关于加速时长：抽中加速时长后，对应的时长将自动立即充入您的账户中。\n" +
                                    "2、关于游戏CDK：\n" +
                                    "a）游戏CDK仅支持在TM加速器中兑换，且一个CDK仅能被兑换一次；\n" +
                                    "b）兑换入口：活动页面-我的奖品-立即兑换；\n" +
                                    "c）兑换时效：请务必在2023年10月30日前完成兑换，逾期失效；\n" +
                                    "d）由于游戏官方限制，一个游戏账户同一类型的游戏CDK仅能兑换一次。\n" +
                                    "\n" +
                                    "四、对本次活动有任何疑问请咨询在线客服。\n" +
                                    "\n" +
                                    "五、在法律允许范围内，TM加速器拥有对本次活动的最终解释权。",
                            modifier = Modifier.padding(horizontal = 21.dp),
                            color = Color(0xFFDDD6CD),
                            fontSize = 10.sp,
                        )
                        Spacer(modifier = Modifier.height(64.dp))
                    }
                }
            }
            // Declared after the scrolling Column, so it draws above it and stays pinned at the
            // top-end while the page scrolls. The route string must match a destination in the
            // navigation graph.
            Image(
                painter = painterResource(id = R.mipmap.ic_pubg_my_gift),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(92.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // todo 跳转我的奖品
                        controller.navigate("userPubgGiftPage")
                    },
                contentScale = ContentScale.FillHeight
            )
        }
    }
    // A Dialog opens in its own window, so composing it outside the Column changes only when it is
    // composed, not the page layout.
    getGiftDialog()
}

/**
 * Reads showGetGiftDialog during composition, so setting that state from choujiang's onCompletion
 * is enough to show the dialog. Back or an outside tap calls onDismissRequest, which hides it
 * again.
 */
@Composable
fun getGiftDialog() {
    if (showGetGiftDialog.value) {
        Dialog(
            onDismissRequest = { showGetGiftDialog.value = false }
        ) {
            giftDialogContent()
        }
    }
}

/**
 * Body of the prize dialog: the prize last set by setGiftData and a button that closes the dialog.
 */
@Composable
fun giftDialogContent() {
    // Copied to a local so the null check below can smart-cast; a mutable top-level var cannot be
    // smart-cast directly.
    val gift = giftData
    Column(
        modifier = Modifier
            .width(280.dp)
            .background(Color(0xFF1D2930), shape = RoundedCornerShape(10.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "恭喜获得", color = Color(0xFFFBDA86), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // With no prize set, the dialog still shows its title and button, only without an icon and
        // name.
        if (gift != null) {
            Image(
                painter = painterResource(id = gift.icon),
                contentDescription = "",
                modifier = Modifier.height(70.dp),
                contentScale = ContentScale.FillHeight
            )
            Text(text = gift.name, color = Color.White, fontSize = 14.sp)
        }
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(32.dp)
                .clickable(onClick = GiftDialogDismissAction),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_pubg_btn_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Text(text = "确定", color = Color(0xFF20180E), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Last row of the my-gifts list: the redeem deadline from the activity rules.
 */
@Composable
fun myGiftFooter() {
    // This deadline is fixed text and matches item c) of the rules text on the activity page, so
    // the two must be changed together.
    Text(
        text = "游戏CDK请务必在2023年10月30日前完成兑换，逾期失效",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        color = Color(0xFF858C91),
        fontSize = 12.sp,
    )
}

/**
 * Prize list screen: loads the user's prizes once, renders each with PubgGiftItem, and puts the
 * deadline footer in the last row.
 */
@Composable
fun myGiftPage() {
    val userCenterViewModel: UserCenterViewModel = viewModel()
    // collectAsState shows the flow's current value at once and re-renders the list when the load
    // started below delivers new data.
    val giftsList = userCenterViewModel.myGiftsList.collectAsState().value
    LaunchedEffect(true) {
        // todo 我的奖品
          userCenterViewModel.userPubgGift()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF191007)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = "我的奖品")
        LazyColumn(
            modifier = Modifier
                .padding(top = 2.dp)
                .padding(horizontal = 18.dp),
            contentPadding = PaddingValues(top = 17.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The builder gets the same list that itemsIndexed iterates, so every idx passed to it
            // is a valid index into its list.
            val giftItem = PubgGiftItem(giftsList)
            itemsIndexed(giftsList) { idx, _ ->
                giftItem(this, idx)
            }
            // The footer is its own item after the prizes, so it still shows when the list is
            // empty.
            item {
                myGiftFooter()
            }
        }
    }
}

/**
 * Grants the acceleration task's draw when is_speed is still false, accTime is at least 1800 and
 * the current game's id is 1. It calls createChance(3) in the page's web view and records the draw
 * through the repository. Success, or an error whose message contains duplicate source, sets
 * is_speed to true, so later calls skip all the work.
 */
fun uploadAccTime(
    accTime: Int
) {
    // The try covers only the checks and the launch call itself; an exception thrown inside the
    // launched coroutine is not caught here.
    try {
        // If accTime is in seconds, 1800 is the 30 minutes named in the rules text. Checking
        // is_speed first ends the call at once after the task is recorded.
        if (!lotteryCountData.value.is_speed && accTime >= 1800) {
            // todo 添加抽奖
            if (accGameDetail?.game_info?.game_id == 1) {
                // MainScope runs on the main dispatcher, which WebView calls such as
                // evaluateJavascript need. A new scope is made on each call.
                MainScope().launch {
                    // If mWebView is null the script call is skipped, but the server request below
                    // still runs.
                    mWebView?.evaluateJavascript("createChance(3)", null)
                    // addLottery(3) suspends until the server answers. A null response matches no
                    // branch and leaves is_speed false, so a later call can try again.
                    val response = UserRepository().addLottery(3)
                    response?.let { result ->
                        when (result) {
                            is TMResult.Success -> {

                                val response = result.data

                                // 加速任务完成
                                lotteryCountData.value =
                                    lotteryCountData.value.copy(is_speed = true)
                            }
                            is TMResult.Error -> {

                                // A duplicate-source error gets the same flag update as success,
                                // so no further request is made. Any other error leaves is_speed
                                // false, and the next qualifying call tries again.
                                if (result.exception.message?.contains("duplicate source") == true) {
                                    // 加速任务已记录过
                                    lotteryCountData.value =
                                        lotteryCountData.value.copy(is_speed = true)
                                }
                            }
                        }
                    }
                }
            }
        }

    } catch (e: Exception) {

    }
}
