/*
 * Builds the Compose user-center screen: a full-screen background, a title row with a
 * code-exchange link, a header that switches between a logged-in summary and a login prompt, and a
 * menu list that ends in a settings row. Below these, BoxItem and VideoAwardProgress draw an
 * award-video strip: they map the user's watched-video count onto a 0–100 progress value and give
 * each reward box a PanelState. UserCenterPage starts loading once each time it enters composition
 * and forwards ON_RESUME events to TMMainViewModel. The child composables read shared holders such
 * as TMMainViewModel.loginState, accStartTime, speedRatio and awardVideoInfo directly instead of
 * taking them as parameters. Navigation uses string routes with launchSingleTop, or openPage and
 * openInvitePage for the web-backed items.
 */
package com.tm.jiasuqi.gameboost.ui

import acc.accStartTime
import acc.speedRatio
import ads.awardVideoInfo
import ads.fetchAwardVideoInfo
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.tm.jiasuqi.gameboost.mode.ShareInfoData
import com.tm.jiasuqi.gameboost.mode.UnReadRespData
import com.tm.jiasuqi.gameboost.mode.UserCenterItemsData
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import insets.fillWidth
import kotlin.math.ceil
import pages.openInvitePage
import pages.openPage
import theme.AppColors
import app.user.AppSettings
import app.boost.viewmodel.UserCenterViewModel
import util.logMessage
import util.navigateToLogin
import util.observeAsState
import util.trackEvent

/**
 * Top-level mutableStateOf holders live for the whole process, not per composition, so every
 * composable that reads them sees the same value. shareInfoState starts as null until something
 * assigns it.
 */
val shareInfoState = mutableStateOf<ShareInfoData?>(null)
val flagState = mutableStateOf(false)

/**
 * Entry screen for the user center: it starts the data loads and lays out the title row,
 * UserHeader and UserCenterItemsView over a cropped background image.
 */
@Composable
fun UserCenterPage(navController: NavController) {

    // viewModel() scopes both view models to the current ViewModelStoreOwner, so the children that
    // also call viewModel() for UserCenterViewModel get this same instance instead of a new one.
    val userCenterViewModel: UserCenterViewModel = viewModel()
    val mainViewModel: TMMainViewModel = viewModel()

    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest lifecycle event is kept as Compose state and used as the effect key below, so the
    // effect restarts each time a different event arrives.
    val lifecycle = lifecycleOwner.lifecycle.observeAsState().value
    // Only ON_RESUME does any work, so every resume of the owner refreshes through
    // mainViewModel.onResume. Other events restart the effect but fall into the empty branch.
    LaunchedEffect(lifecycle) {
        when (lifecycle) {
            Lifecycle.Event.ON_RESUME -> { mainViewModel.onResume()
            }
            else -> {}
        }
    }

    // Keyed on Unit, so this runs once each time UserCenterPage enters composition, not on every
    // recomposition. User info and award-video info are fetched only when AppSettings.isLogin2 is
    // true, while loadIfNull runs whether or not the user is logged in.
    LaunchedEffect (Unit){
        if (AppSettings.isLogin2){
            mainViewModel.loadUserInfo()
            fetchAwardVideoInfo()
        }
        userCenterViewModel.loadIfNull()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_usercenter_bg),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The spacer takes the full width, and its height comes only from the inset padding
            // that navigationBarsPadding applies.
            Spacer(Modifier.fillWidth().navigationBarsPadding().fillMaxWidth())
            Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(top = 10.dp)) {
                Text(
                    " 我的", fontSize = 20.sp, style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold))
                Spacer(modifier = Modifier.weight(1f)) // 添加一个弹性空间
                Text(" 激活码兑换",
                    fontSize = 14.sp,
                    style = TextStyle(color = AppColors.textSecondary()),
                    modifier = Modifier.clickable {
                        // Code exchange requires login. A logged-out tap goes to the login flow
                        // and returns early, so codeInput is left untouched.
                        if (!AppSettings.isLogin2) {
                            navigateToLogin(navController)
                            return@clickable
                        }
                        // codeInput is emptied before each navigation, so whatever reads it sees
                        // an empty value when the exchange route opens.
                        codeInput.value = ""
                        // launchSingleTop keeps repeated taps from stacking several codeExchange
                        // entries on the back stack. Every navigate call in this file uses the
                        // same option.
                        navController.navigate("codeExchange") {
                            launchSingleTop = true
                        }
                    }
                )
            }

            // 页面头部（用户信息）
            UserHeader(navController)

            UserCenterItemsView(navController)
        }
    }
}

/**
 * Renders the avatar row and, below it, either two entitlement cards when
 * TMMainViewModel.loginState is true or one full-width login banner when it is false.
 */
@Composable
fun UserHeader(navController: NavController) {
    val userCenterViewModel: UserCenterViewModel = viewModel()
    Box(modifier = Modifier
        .padding(top = 10.dp)
        .fillMaxWidth()
        .wrapContentHeight(),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 用户头像，可点击跳转个人信息
                val interactionSource = remember { MutableInteractionSource() }
                // The avatar image and its tap target both follow loginState: a logged-in tap
                // opens userInfo and a logged-out tap goes to navigateToLogin. indication = null
                // removes the ripple.
                Image(painter = painterResource(
                    if (TMMainViewModel.loginState.value) R.mipmap.ic_usercenter_head_v2 else R.mipmap.ic_not_login_head),
                    contentDescription = "",
                    modifier = Modifier
                        .size(54.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The event is logged before navigating. Its result is "1" when logged
                            // in and "2" otherwise, the same coding that SettingRow uses.
                            trackEvent(
                                eventName = "my_click_page",
                                mapOf("pagename" to "个人信息",
                                "result" to if (TMMainViewModel.loginState.value) "1" else "2")
                            )
                            if (TMMainViewModel.loginState.value) {
                                navController.navigate("userInfo") {
                                    launchSingleTop = true
                                }
                            } else {
                                navigateToLogin(navController)
                            }
                        },
                    contentScale = ContentScale.Crop)
                if (TMMainViewModel.loginState.value){
                    Row(modifier =  Modifier.padding(start = 12.dp),verticalAlignment = Alignment.CenterVertically){
                        Text(text = TMMainViewModel.userName.value,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(color = AppColors.titleColor()),
                            )
                        // The VIP badge shows only while accStartTime is positive. The same
                        // condition switches the second card's label from the purchase prompt to
                        // the remaining time.
                        if (accStartTime.value.toLong() > 0L) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_vip_acc_mode),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(24.dp)
                            )
                        }
                    }
                }else{
                    val interactionSource = remember { MutableInteractionSource() }
                    // This branch runs only when loginState is false, so the text resolves to the
                    // login prompt and a tap goes to navigateToLogin. weight(1f) lets the text
                    // take the rest of the row.
                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                if (TMMainViewModel.loginState.value) {
                                } else {
                                    navigateToLogin(navController)
                                }
                            }
                            .weight(1f),
                        text = if (TMMainViewModel.loginState.value) TMMainViewModel.userName.value else "立即登录>",
                        fontSize = 17.sp,
                        style = TextStyle(color = AppColors.textSecondary(), fontWeight = FontWeight.Bold)
                    )
                }
            }

            // Logged-in users get two side-by-side cards, free-speed time and ad-free entitlement,
            // aligned on their bottom edges despite the 85dp and 80dp heights. Logged-out users
            // get a single banner instead.
            if (TMMainViewModel.loginState.value){
                Row(modifier = Modifier
                    .padding(top = 3.dp)
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Box( modifier = Modifier
                        .size(width = 166.dp, height = 85.dp)
                        .clickable {
                            // Navigation runs before the tracking call. The event carries only
                            // pagename, with no login result, because this card exists only in the
                            // logged-in branch.
                            navController.navigate("FreeTimePage"){
                                launchSingleTop = true
                            }
                            trackEvent(
                                eventName = "my_click_page",
                                mapOf("pagename" to "免费加速页面"),
                            )
                        },contentAlignment = Alignment.TopStart){
                        Image(painter = painterResource(
                            R.mipmap.ic_free_time_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(text = "免费加速时长",
                            modifier = Modifier.padding(start = 12.dp, top = 29.dp),
                            color = Color(0xFF432F2E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                        )
                        // speedRatio is treated as a count of minutes and split into hours and
                        // minutes: 135 gives 135 / 60 = 2 and 135 % 60 = 15, shown as 2时15分. A
                        // value of zero or less falls back to the watch-ads prompt.
                        val secondText = if (speedRatio.value.toFloat() > 0){
                            "${(speedRatio.value.toFloat() / 60).toInt()}时${(speedRatio.value.toFloat()%60).toInt()}分"
                        }else{
                            "看广告免费领时长"
                        }
                        Text(text = secondText,modifier =Modifier
                            .align(Alignment.BottomStart)
                            .padding(12.dp),
                            color = Color(0xFF812D28),
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                        )
                    }
                    Box( modifier = Modifier
                        .size(width = 166.dp, height = 80.dp)
                        .clickable {
                            navController.navigate("charge"){
                                launchSingleTop = true
                            }
                            trackEvent(
                                eventName = "my_click_page",
                                mapOf("pagename" to "VIP充值页面")
                            )
                        },contentAlignment = Alignment.TopStart){
                        Image(painter = painterResource(
                            R.mipmap.ic_vip_time_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(text = "免广告权益",
                            modifier = Modifier.padding(start = 12.dp, top = 24.dp),
                            color = Color(0xFF433931),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp,
                        )

                        //计算免广告权益天数并展示
                        val accStartDays = ceil((accStartTime.value.toLong() / (24f * 60f))).toInt()
                        // accStartDays is accStartTime divided by 1440 minutes and rounded up, so
                        // any part of a day counts as a full day. With 90 it is ceil(0.0625) = 1,
                        // so the first branch shows 1时30分. With 1500 it is ceil(1.04) = 2, which
                        // shows as 2 days left. With 7200 it is exactly 5, so the label reads 生效中.
                        // Zero or less shows the purchase prompt.
                        val secondText = if (accStartTime.value.toLong() > 0L) {
                            when {
                                accStartDays <= 1L -> "权益仅剩${(accStartTime.value.toLong() / 60).toInt()}时${(accStartTime.value.toLong() % 60).toInt()}分"
                                accStartDays < 5 -> "权益仅剩${accStartDays}天"
                                else -> "生效中"
                            }
                        } else {
                            "开通享受极致加速体验"
                        }
                        Text(
                            text = secondText,
                            modifier =Modifier
                                .align(Alignment.BottomStart)
                                .padding(12.dp),
                            color = Color(0xFF835A3E),
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                        )
                    }

                }

            }else{
                val interactionSource = remember { MutableInteractionSource() }
                // This banner navigates straight to the "login" route instead of going through
                // navigateToLogin as the other login entry points do.
                Image(painter = painterResource(
                    R.mipmap.ic_not_login_bg),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            navController.navigate("login") {
                                launchSingleTop = true
                            }

                        },
                    contentScale = ContentScale.FillBounds)
            }
        }

    }
}

/**
 * Lint treats this composable as needing API level 30. It builds the menu rows and the settings
 * row inside one LazyColumn.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun UserCenterItemsView(navController: NavController) {
    val userCenterViewModel: UserCenterViewModel = viewModel()
    // issueState is remembered per composition and starts false. It becomes the help-center item's
    // flag once checkIssue reports back through its callback.
    val issueState = remember { mutableStateOf(false) }
    // Runs once on entry and only when logged in, so logged-out users keep the flag false.
    LaunchedEffect(Unit) {
        if (AppSettings.isLogin2){
            logMessage("issueCheck ")
            userCenterViewModel.checkIssue {
                issueState.value = it
            }
        }

    }

    // collectAsState subscribes to the unread flow, so each new value recomposes this function and
    // rebuilds the item list.
    val unreadInfoData: UnReadRespData? = TMMainViewModel.unreadInfo.collectAsState().value

    // The list is a plain local, not remembered, so it is rebuilt from scratch on every
    // recomposition. Rows appear in insertion order.
    val selectedItems = mutableListOf<UserCenterItemsData>()

    // The notification item's flag is true only when office_num is above zero. A null unread
    // payload or a null count both count as zero through the elvis.
    selectedItems.add(UserCenterItemsData(R.mipmap.ic_usercenter_msg, "通知",
        "msgCenter", (unreadInfoData?.office_num ?: 0) > 0, true))

    // Items that have an action open a web page instead of a route. The benefit URL template sits
    // inside the lambda, so AppSettings.token2 and App.channel are read when the row is tapped,
    // not when the list is built.
    selectedItems.add(UserCenterItemsData(R.mipmap.ic_usercenter_gift, "福利中心",
        showNotify = true,
        action = {
            openPage(
                navController = navController,
                url = "https://report.accel.example/mobile/benefit?mobile_token=${AppSettings.token2}&channel=${App.channel}"
            )
        }))

    // The help-center flag comes from issueState, so it switches on only after checkIssue's
    // callback sets it to true.
    selectedItems.add(UserCenterItemsData(R.mipmap.ic_usercenter_help, "帮助中心",
        "helpCenter", issueState.value))
    // The download entry is added only while MainActivity.pendingState is true, and it sits
    // between help and share.
    if (MainActivity.pendingState.value){
        selectedItems.add(
            UserCenterItemsData(
                R.mipmap.ic_usercenter_download, "下载列表",
                "downLoadList", showNotify = true
            )
        )
    }

    // The share item opens the invite page with openout = 1. Like the benefit item it has no
    // route, so only its action runs.
    selectedItems.add(UserCenterItemsData(R.mipmap.ic_user_share, "分享TM给好友",
        showNotify = true, action = {
            openInvitePage(
                navController = navController,
                url = "http://172.18.1.76:9528/mobile/html/invitation/index.html",
                openout = 1

            )
        }))

    // rememberLazyListState keeps the scroll position across recompositions of this list.
    val state = rememberLazyListState()

    LazyColumn(
        state = state,
        contentPadding = PaddingValues(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        modifier = Modifier.padding(top = 10.dp)

    ) {
        // All menu rows sit in a single lazy item and are composed together as one block. The
        // settings row is the only other item.
        item {
            Column(modifier = Modifier.fillMaxWidth()) {
                // On tap, a non-null action is invoked. If action is null, the safe call yields
                // null and the route, when present, is navigated. A row with neither does nothing.
                selectedItems.forEach { item ->
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable {
                                // 有自定义动作时执行动作，否则跳转到对应页面
                                item.action?.invoke() ?: item.route?.let { route ->
                                    navController.navigate(route) {
                                        launchSingleTop = true
                                    }
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(item.icon),
                            contentDescription = item.name,
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = item.name,
                            color = AppColors.textSecondary(),
                            modifier = Modifier.padding(start = 12.dp),
                            fontWeight = FontWeight.Normal,
                            fontSize = 15.sp,
                            lineHeight = 21.sp
                        )
                        // The red dot is drawn only when showRedPoint is set. The trailing icon is
                        // chosen separately by showNotify: the arrow when true, the notification
                        // icon when false.
                        if (item.showRedPoint){
                            Spacer(
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .size(8.dp)
                                    .background(Color(0xFFFF5656), CircleShape),
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f)) // 添加一个弹性空间
                        Image(painter = painterResource(
                            if (item.showNotify) R.mipmap.ic_arrow_right else R.mipmap.ic_notification),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
        item {
            SettingRow(navController)
        }
    }
}

/**
 * The outer box is 66dp tall with 8dp of top padding and a rounded card background. The tappable
 * row inside is 54dp tall.
 */
@Composable
fun SettingRow(navController: NavController) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
            .padding(top = 8.dp)
            .background(AppColors.cardBackground(), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // The update-dot flag is cleared on every tap before the login check, so it is
                // cleared even when the tap ends in the login flow instead of settings.
                AppSettings.isUpdateRed1PointShow = false
                trackEvent(
                    eventName = "my_click_page",
                    mapOf("pagename" to "设置",
                        "result" to if (TMMainViewModel.loginState.value) "1" else "2")
                )
                // Navigation is gated by AppSettings.isLogin2, while the tracking result above
                // comes from TMMainViewModel.loginState. These are two separate sources.
                if (AppSettings.isLogin2) {
                    navController.navigate("setting") {
                        launchSingleTop = true
                    }
                } else {
                    navigateToLogin(navController)
                }
            },
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.mipmap.ic_usercenter_setting),
                contentDescription = "",
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = "设置",
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 15.sp,
                style = TextStyle(color = AppColors.settingTextColor())
            )
            // The dot shows while AppSettings.isUpdateRed1PointShow is true. The tap handler above
            // is the only place in this file that clears it.
            if (AppSettings.isUpdateRed1PointShow) {
                Spacer(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(8.dp)
                        .background(Color(0xFFFB5656), CircleShape),
                )
            }

            Spacer(modifier = Modifier.weight(1f))


            Image(painter = painterResource(R.mipmap.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Draws one reward box of the award-video strip: the award in hours at the top, the box image in
 * the middle and the required video count at the bottom. The box looks open and fully opaque only
 * for PanelState.Opened. Locked and Claimable both show the closed image at 60% alpha.
 */
@Composable
fun RowScope.BoxItem(
    boxStatus: PanelState,
    data: AwardVideoInfoResp.VideoAwardData
) {

    val infiniteTransition = rememberInfiniteTransition()
    // Runs linearly from 0 to -360 over 8000 ms and then restarts, one full negative turn per
    // cycle.
    val zIndexValue by infiniteTransition.animateFloat(
        initialValue =  0f,
        targetValue = - 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 8000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // Scale runs from 1 to 1.5 over 4000 ms and back again, so one round trip takes 8000 ms.
    val scaleValue by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // 提供摇晃的 Infinite Transition
    val shakeInfiniteTransition = rememberInfiniteTransition()
    // Each leg takes 100 ms and reverses direction, so a full swing from -10 to 10 and back takes
    // 200 ms.
    val shakeOffset by shakeInfiniteTransition.animateFloat(
        initialValue = -10f, // 左晃动
        targetValue = 10f,   // 右晃动
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 100, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )


    // 生成动画状态
    var isAnimating by remember { mutableStateOf(false) }

    val anim by animateFloatAsState(
        targetValue = if (isAnimating) 1f else 0f,
        animationSpec = repeatable(4,animation = tween(200), repeatMode = RepeatMode.Reverse))


    Box(
        modifier = Modifier
            .height(108.dp)
            .background(
                color = Color(0xFF3D2623),
                shape = RoundedCornerShape(4.dp)
            )
            .width(64.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "${data.award}小时",
            fontSize = 12.sp,
            style = TextStyle(lineHeight = 18.sp, color = AppColors.textPrimary(), fontWeight = FontWeight.Bold),
            modifier = Modifier.padding(top = 6.dp).align(Alignment.TopCenter))

        Image(painter = painterResource(
            id = if (boxStatus == PanelState.Opened) R.mipmap.ic_ad_box_open else R.mipmap.ic_ad_box_close),
            contentDescription = "",
            modifier = Modifier
                .size(38.dp, 40.dp)
                .alpha(if (boxStatus == PanelState.Opened) 1f else 0.6f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Only Locked boxes react to taps. remaining is this box's video_cnt minus the
                    // user's watched count, with 0 watched when awardVideoInfo is null: a box that
                    // needs 6 with 5 watched passes 1. Taps on Opened or Claimable boxes do
                    // nothing here.
                    if (boxStatus == PanelState.Locked) {
                        val remaining =
                            data.video_cnt - (awardVideoInfo.value?.user_watch_cnt ?: 0)
                        setRemainingWatchCount(remaining)
                    }
                })
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .align(Alignment.BottomCenter)
            .background(
                color = Color(0xFF2E201E),
                shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
            ))
        Text(
            text = "观看${data.video_cnt}个",
            fontSize = 11.sp,
            lineHeight = 13.sp,
            style = TextStyle(color = Color(0xFFD0D0D0)),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .align(Alignment.BottomCenter)
        )
    }

}

/**
 * Turns user_watch_cnt into a 0–100 progress value. Each of the n boxes owns an equal zone of
 * 100/n, and a box's threshold is its zone's midpoint. Nothing is drawn while videos_award is null
 * or empty. The modifier parameter is applied to the outer Box.
 */
@Composable
fun VideoAwardProgress(modifier: Modifier, viewModel: UserCenterViewModel) {

    val awardState = awardVideoInfo.collectAsState()
    val dataList: List<AwardVideoInfoResp.VideoAwardData>? = awardState.value?.videos_award
    val videoCnt = awardState.value?.user_watch_cnt ?: 0

    dataList?.let { list ->
        if (list.isEmpty()) return@let

        // watchCount is capped at the last box's video_cnt, so counts past the final tier do not
        // overshoot.
        val watchCount = if (videoCnt > list.last().video_cnt) list.last().video_cnt else videoCnt
        // pZoneIndex is the first box whose video_cnt is not below watchCount, meaning the tier
        // currently being filled. A result of -1 falls back to the last index.
        val pZoneIndex = list.indexOfFirst { watchCount <= it.video_cnt }.let { if (it == -1) list.lastIndex else it }
        logMessage("pZoneIndex :$pZoneIndex")
        // spacingPercentage is the progress each video adds within the current zone. The first
        // stretch runs only from 0 to box 0's midpoint, so half a zone is divided by box 0's
        // count. Later stretches run between two midpoints, a full zone, divided by the difference
        // in counts.
        val spacingPercentage = if (pZoneIndex == 0) (100f / list.size / 2) / list[pZoneIndex].video_cnt
        else (100f / list.size) / (list[pZoneIndex].video_cnt - list[pZoneIndex-1].video_cnt)
        logMessage("unitProgress : $spacingPercentage")

        // With five boxes needing 2, 4, 6, 8 and 10 videos and 5 watched: pZoneIndex is 2, the
        // spacing is 20 / (6 - 4) = 10, and the value is 2*20 - 10 + (5 - 4)*10 = 40. That is past
        // box 1's midpoint of 30 but short of box 2's 50. With 1 watched: pZoneIndex is 0, the
        // spacing is 10 / 2 = 5, and the value is 5.
        var stateValue: Float = if (pZoneIndex == 0) {
            (watchCount.toFloat() * spacingPercentage)

        } else {
            (pZoneIndex * (100f / list.size )) -(100/ list.size/ 2) + ((watchCount - list[pZoneIndex - 1].video_cnt) * spacingPercentage)
        }
        logMessage("process : $stateValue")
        // Reaching the last box's midpoint snaps the value to 100 so the bar fills completely.
        // With the five boxes above, 10 watched gives 80 - 10 + 2*10 = 90, which equals the last
        // midpoint 4*20 + 10, so the value becomes 100.
        if (stateValue >= ((list.lastIndex * (100/ list.size)) + (100/ list.size/ 2))) {
            stateValue = 100f
        }
        val progress by animateFloatAsState(
            stateValue,
            animationSpec = SpringSpec(stiffness = 100f)
        )
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 17.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                list.forEachIndexed { index, data ->
                    val boxStatus: PanelState
                    // A box up to pZoneIndex is Locked while the value is below its midpoint.
                    // Otherwise it is Opened if is_watch is set and Claimable if not. Boxes beyond
                    // the current zone are always Locked. In the 5-watched example, boxes 0 and 1
                    // pass their midpoints of 10 and 30, while box 2 and later stay Locked.
                    if (index <= pZoneIndex) {
                        boxStatus = if (stateValue < ((index * (100/ list.size)) + (100/ list.size / 2))) {
                            PanelState.Locked
                        } else if (data.is_watch){
                            PanelState.Opened
                        } else{
                            PanelState.Claimable
                        }
                    } else {
                        boxStatus = PanelState.Locked
                    }
                    BoxItem(boxStatus, data)
                }
            }
        }
    }

}
