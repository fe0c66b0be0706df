/*
 * Builds the user center screen in Jetpack Compose: a title row, a profile and reward card, a list
 * of entry items and a settings row. UserCenterPage starts the data loads: heartbeat, unread
 * counts, award-video info and share info. The child composables then read shared state holders
 * such as TMMainViewModel's flows, videoAwardData, vipTime and watchBtnText, so they redraw when
 * that state changes. The watch-video button and ADBox both read videoAwardData, and the two must
 * agree on when more videos can still be watched. The file-level showLoadingAdData flag links the
 * button's ad request to the modal loading dialog.
 */
package com.dd.jiasuqi.gameboost.ui

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.repeatable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.isVip
import com.dd.jiasuqi.gameboost.acc.vipTime
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.growmore.getAwardVideoInfo
import com.dd.jiasuqi.gameboost.ad.growmore.hasWatchAd
import com.dd.jiasuqi.gameboost.ad.growmore.videoAwardData
import com.dd.jiasuqi.gameboost.ad.growmore.watchBtnText
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.ShareInfoData
import com.dd.jiasuqi.gameboost.mode.UserCenterItemsData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.observeAsState
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.google.accompanist.insets.statusBarsHeight
import kotlin.math.PI
import kotlin.math.sin

/**
 * File-level state shared by every composition in the process; starts as null until share info is
 * filled in.
 */
val shareInfo = mutableStateOf<ShareInfoData?>(null)

/**
 * Process-wide flag. While it is true the card shows a modal loading dialog and ignores further
 * taps on the watch button. It is set here and has to be cleared from outside to hide the dialog.
 */
val showLoadingAdData = mutableStateOf(false)

/**
 * Entry composable for the screen. Both view models come from viewModel(), so composables under
 * the same ViewModelStoreOwner that ask for the same type get the same instance.
 */
@Composable
fun UserCenterPage(navController: NavController) {

    val viewModel2: UserCenterViewModel = viewModel()
    val viewModel: TMMainViewModel = viewModel()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Turns the lifecycle into Compose state, so this composable recomposes with the latest event
    // each time the lifecycle moves.
    val lifecycleEvent = lifecycleOwner.lifecycle.observeAsState().value

    //页面恢复时重新开始心跳
    LaunchedEffect(lifecycleEvent) {
        // Because the effect is keyed on the event, it restarts on every lifecycle change. Only
        // ON_RESUME does anything; all other events fall through to the empty branch.
        when (lifecycleEvent) {

            Lifecycle.Event.ON_RESUME -> {
                viewModel.startHeartBeat()
            }

            else -> {}
        }
    }

    // Runs once each time the page enters composition. Unread counts and award-video info are only
    // fetched for a logged-in user, while share info is always requested.
    LaunchedEffect(Unit) {

        if (UserInfo.isLogin) {
            viewModel.getUnRead()
            getAwardVideoInfo()
        }

        viewModel2.getShareInfo()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reserves the status bar height at the top, so the title row is not drawn under the
            // system bar.
            Spacer(
                modifier = Modifier
                    .statusBarsHeight()
                    .navigationBarsPadding()
                    .fillMaxWidth()
            )

            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = " 我的", fontSize = 20.sp, style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Takes all the leftover row width, which pushes the exchange link to the far end.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = " 激活码兑换",
                    fontSize = 14.sp,
                    style = TextStyle(color = Colors.green),
                    modifier = Modifier.clickable {
                        if (UserInfo.isLogin) {
                            // Clears the shared err state before navigating, so the exchange page
                            // does not open showing an earlier error.
                            err.value = ""
                            navController.navigate("codeExchange")
                        } else {
                            startLoginActivity(navController)
                        }
                    },
                )
            }

            UserCenterTopCard(navController)

            UserCenterItemsView(navController)
        }
    }
}


//设置
@Composable
fun SettingView(navController: NavController) {

    // Settings row. It is 66dp tall with 8dp of top padding, and its 54dp clickable row sits
    // inside that rounded background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
            .padding(top = 8.dp)
            .background(Colors.black2c3c44, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .padding(horizontal = 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Analytics result code: "1" when logged in, "2" when not. It is sent
                    // whichever branch follows.
                    val result = if (TMMainViewModel.isLogin.value) {
                        "1"
                    } else {
                        "2"
                    }
                    addSensorsEventV2("my_click_page", mapOf("pagename" to "设置", "result" to result))
                    if (UserInfo.isLogin) {
                        // launchSingleTop avoids stacking a second settings destination if the row
                        // is tapped while settings is already on top.
                        navController.navigate("setting") {
                            launchSingleTop = true
                        }
                    } else {
                        startLoginActivity(navController)
                    }

                }
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_usercenter_setting),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(30.dp)
            )
            Text(
                text = "设置",
                fontSize = 15.sp,
                style = TextStyle(color = Colors.text_gray),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

//消息中心，活动中心
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun UserCenterItemsView(navController: NavController) {
    // Starts as null before the flow emits. While it is null, both unread counts fall back to 0
    // and no red dots show.
    val data = TMMainViewModel.unReadData.collectAsState(initial = null).value
    // The item list is rebuilt on every recomposition. Its order here (notices, activities, help,
    // and optionally downloads) is the order shown.
    val items = ArrayList<UserCenterItemsData>()

    // The red dot shows only for a count above zero. For example, office_num = 3 gives true and
    // office_num = 0 gives false.
    val isOfficeUnRead = (data?.office_num ?: 0) > 0
    items.add(
        UserCenterItemsData(
            icon = R.mipmap.ic_usercenter_msg,
            name = "通知",
            route = "msgCenter",
            hasRed = isOfficeUnRead,
            needLogin = true
        )
    )

    val isActivityUnRead = (data?.activity_num ?: 0) > 0
    items.add(
        UserCenterItemsData(
            icon = R.mipmap.ic_usercenter_gift,
            name = "活动中心",
            route = "activityCenter",
            hasRed = isActivityUnRead,
            needLogin = true
        )
    )

    // Help leaves hasRed and needLogin at the data class defaults.
    items.add(
        UserCenterItemsData(
            icon = R.mipmap.ic_usercenter_help,
            name = "帮助中心",
            route = "helpCenter"
        )
    )

    // The download list entry is added only while MainActivity.supportDownload is true. Because
    // the state is read here, the list updates when it changes.
    if (MainActivity.supportDownload.value) {
        items.add(
            UserCenterItemsData(
                icon = R.mipmap.ic_usercenter_download,
                name = "下载列表",
                route = "downLoadList",
                needLogin = true
            )
        )
    }

    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .padding(top = 10.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        item {
            // UserCenterItemsContent returns a function that takes the item scope. It is called at
            // once with this LazyItemScope to emit its content.
            UserCenterItemsContent(items, navController)(this)
        }

        item {
            SettingViewItem(navController)(this)
        }
    }
}

//个人头像，可领取时长，观看视频
@Composable
fun UserCenterTopCard(navController: NavController) {

    // Same view model type as the page uses. It is used here for getAd and passed on to ADBox.
    val viewModel2: UserCenterViewModel = viewModel()
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Colors.black2c3c44, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        // Banner image over the top 92dp of the card, with only the bottom corners clipped round.
        AsyncImage(
            model = R.mipmap.ic_usercenter_top_bg,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
                .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                .background(Colors.black2c3c44, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .align(Alignment.TopCenter)
        )

        //头像和剩余可领取时长
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 12.dp, bottom = 12.dp)
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                //显示用户头像
                Image(
                    painter = painterResource(id = if (isVip.value) R.mipmap.ic_usercenter_head_vip else R.mipmap.ic_usercenter_head),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            val result = if (TMMainViewModel.isLogin.value) {
                                "1"
                            } else {
                                "2"
                            }
                            addSensorsEventV2("my_click_page", mapOf("pagename" to "个人信息", "result" to result))
                            if (TMMainViewModel.isLogin.value) {
                                navController.navigate("userInfo")
                            } else {
                                startLoginActivity(navController)
                            }
                        }
                    )
                )
                // Logged in: show the name and remaining time. Otherwise the else branch shows a
                // login link in the same place.
                if (TMMainViewModel.isLogin.value) {

                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(start = 12.dp)
                    ) {
                        Text(
                            text = TMMainViewModel.userName.value,
                            fontSize = 14.sp,
                            style = TextStyle(color = Colors.white),
                        )

                        //显示剩余可领取时长
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Text(
                                text = "当前可加速时长：",
                                modifier = Modifier.offset(x = 0.dp, y = 3.dp),
                                fontSize = 14.sp,
                                style = TextStyle(color = Colors.white),
                            )
                            // Treats vipTime as minutes and splits it into hours and minutes. For
                            // example, 135 becomes 2 and 15, shown as "2时15分".
                            val time =
                                "${(vipTime.value.toFloat() / 60).toInt()}时${(vipTime.value.toFloat() % 60).toInt()}分"

                            Text(
                                text = time,
                                modifier = Modifier.offset(x = 0.dp, y = 1.5.dp),
                                fontSize = 20.sp,
                                style = TextStyle(
                                    color = Colors.green,
                                    fontWeight = FontWeight.Bold
                                ),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                        }
                    }
                } else {

                    // Tapping this text opens the login flow only when the user is not logged in
                    // at tap time.
                    Text(
                        text = if (TMMainViewModel.isLogin.value) TMMainViewModel.userName.value else "立即登录>",
                        fontSize = 17.sp,
                        style = TextStyle(color = Colors.green, fontWeight = FontWeight.Bold),
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (!TMMainViewModel.isLogin.value) {
                                        startLoginActivity(navController)
                                    }
                                }
                            )
                            .weight(1f)
                    )
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .padding(start = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = "观看视频",
                        fontSize = 17.sp,
                        style = TextStyle(color = Colors.white, fontWeight = FontWeight.Bold),

                        )

                    Text(
                        text = "观看视频获得加速时长，每天0点刷新",
                        modifier = Modifier.padding(top = 3.dp),
                        fontSize = 12.sp,
                        style = TextStyle(color = Colors.white50),
                    )
                }

                //视频观看入口
                val videoAwardState = videoAwardData.collectAsState(null)
                // Award tiers and the user's watch count. When data has not arrived, list is null
                // and the count is 0.
                val list = videoAwardState.value?.videos_award
                var maxCount = videoAwardState.value?.user_watch_cnt ?: 0

                "currentWatchCount ${maxCount} ".logD()
                "list?.last()?.video_cnt ${list?.lastOrNull()?.video_cnt} ".logD()

                // The gradient background marks the button as active. A missing list gives a last
                // count of 0, so 0 < 0 is false and the button shows the flat grey brush.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(28.dp)
                        .background(
                            brush = (if (maxCount < list?.lastOrNull()?.video_cnt ?: 0 && watchBtnText.value.contains("立即观看")) {
                                Colors.accBtnBg
                            } else {
                                Brush.linearGradient(listOf(Color(0XFF4E5A62), Color(0XFF4E5A62)))
                            }),
                            RoundedCornerShape(25.dp)
                        )
                        .clickable {
                            if (UserInfo.isLogin) {
                                // Same condition as the background. A tap does something only if
                                // the watch count is below the last tier's video_cnt and the
                                // button text contains "立即观看".
                                if (maxCount < list?.lastOrNull()?.video_cnt ?: 0 && watchBtnText.value.contains("立即观看")) {
                                    // Shared flag set before the ad is requested; it is read
                                    // outside this file.
                                    hasWatchAd = true

                                    // With ad config present and no load in progress, it raises
                                    // the loading flag and tries the cached ad first. If the cache
                                    // has no entry for that id, it requests showOrCacheAd as a
                                    // fallback.
                                    if (adData9 != null) {
                                        if (!showLoadingAdData.value) {
                                            showLoadingAdData.value = true
                                            AdShowManager.showCachedAd(adData9!!.id)
                                            " showCachedAd(adData9!!.id))".logD()
                                            if (AdShowManager.adCacheList[adData9!!.id] == null) {
                                                AdShowManager.showOrCacheAd(adData9!!)
                                                " showOrCacheAd(adData9!!)".logD()
                                            }
                                        }
                                    } else {
                                        // No ad config yet: it asks the view model to fetch ad
                                        // data and shows a toast. The user has to tap again once
                                        // the data arrives.
                                        viewModel2.getAd()
                                        "没有获取到视频信息".toast(true)
                                    }
                                }

                            } else {
                                startLoginActivity(navController)
                            }
                        }
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = watchBtnText.value,
                        fontSize = 14.sp,
                        style = TextStyle(color = Colors.white, fontWeight = FontWeight.Bold)
                    )
                }
            }

            // Reward progress bar and treasure boxes, driven by the same videoAwardData as the
            // button above.
            ADBox(Modifier.padding(top = 16.dp).fillMaxWidth(), viewModel2)

            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_text_tips),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    text = "因政策调整，时长奖励需完成视频播放或页面浏览，具体关注广告和宝箱倒计时等，否则无法获取时长",
                    color = Color(0xFFF1F3FF),
                    fontSize = 12.sp
                )
            }
        }

    }

    // The dialog stays on screen as long as showLoadingAdData is true. The spinner turns 0 to 360
    // degrees every 1800ms, restarting each turn.
    if (showLoadingAdData.value) {
        val infiniteTransition = rememberInfiniteTransition()
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1800, easing = LinearEasing), repeatMode = RepeatMode.Restart
            )
        )

        // Empty dismiss handler, and back and outside taps are turned off, so only clearing
        // showLoadingAdData closes the dialog.
        Dialog(onDismissRequest = { },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Box(
                modifier = Modifier
                    .size(138.dp)
                    .background(Colors.bgGray, shape = RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_loading),
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.dp)
                            .rotate(angle)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "加载中...",
                        fontSize = 16.sp,
                        color = Color(0xFFF1F3FF),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Draws a progress bar with one box per reward tier over it, in equal-width slots. The bar's
 * percentage is mapped so the fill reaches a box's centre when the watch count reaches that box's
 * video_cnt. The code assumes video_cnt rises along the list.
 */
@Composable
fun ADBox(modifier: Modifier, viewModel: UserCenterViewModel) {
    val videoAwardState = videoAwardData.collectAsState(null)
    val list = videoAwardState.value?.videos_award
    var maxCount = videoAwardState.value?.user_watch_cnt ?: 0
    // An empty or missing tier list draws nothing.
    if (!list.isNullOrEmpty()) {

        // Clamps the count to the last tier. After this the last element always meets maxCount <=
        // video_cnt, so indexOfFirst finds a zone.
        if (maxCount > list.last().video_cnt) {
            maxCount = list.last().video_cnt
        }

        // The zone is the first tier not yet passed. With counts [1,3,6,10,15] and 4 watched, the
        // first value >= 4 is 6, so pZoneIndex = 2.
        val gtIndex = list.indexOfFirst { maxCount <= it.video_cnt }
        val pZoneIndex = if (gtIndex == -1) {
            list.lastIndex

        } else {
            list.indexOfFirst { maxCount <= it.video_cnt }
        }

        ("pZoneIndex :" + pZoneIndex).logD()

        //单位进度
        val unitProgress = if (pZoneIndex == 0) {
            ((100f / list.size) / 2) / list[pZoneIndex].video_cnt.toFloat()
        } else {
            (100f / list.size).toFloat() / (list[pZoneIndex].video_cnt - list[pZoneIndex - 1].video_cnt).toFloat()
        }
        ("unitProgress : " + unitProgress).logD()

        // Each of the n slots is 100/n percent wide, and box i is centred at slot*i + slot/2. Zone
        // 0 spans 0 to half a slot. Later zones span one slot between the centres of boxes i-1 and
        // i, divided by the count gap. Example with n=5 and 4 watched: unit = 20/(6-3) = 6.667,
        // process = 2*20 - 10 + 6.667*(4-3) = 36.67.
        val process = if (pZoneIndex == 0) {
            unitProgress * maxCount
        } else {
            pZoneIndex * (100f / list.size) - (100 / list.size) / 2 +
                    (unitProgress * (maxCount.toInt() - list[pZoneIndex - 1].video_cnt))
        }.toFloat()
        ("process : " + process.toString()).logD()


        // At or past the last box's centre, the bar jumps to full. With n=5 the threshold is 20*4
        // + 10 = 90; 15 watched gives 80 - 10 + 4*5 = 90, so the target becomes 100.
        var targetValue = if (process >= ((100 / list.size) * list.lastIndex.toFloat()) + (100 / list.size) / 2) {
            100f
        } else {
            process
        }

        // The spring eases the bar toward each new target instead of jumping, with stiffness 100.
        val progressAnim = animateFloatAsState(
            targetValue = targetValue,
            animationSpec = SpringSpec(stiffness = 100f)
        )
        Box(modifier = modifier, contentAlignment = Alignment.Center) {

            // The percent value is scaled to the 0..1 range the indicator expects.
            LinearProgressIndicator(
                progress = progressAnim.value / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(50.dp)),
                backgroundColor = Colors.textColorBlackBg,
                color = Colors.green
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Boxes past the current zone are always closed. A box at or before it opens once
                // process reaches its centre: OPEN if that tier is already claimed (is_watch),
                // WAITE_OPEN if it can still be claimed.
                list.forEachIndexed { index, videoProgress ->
                    val item = if (index <= pZoneIndex) {
                        // Same centre formula as above. With n=5 and process 36.67, index 0 (10)
                        // and index 1 (30) pass, and index 2 (50) does not.
                        if (process >= (((100 / list.size) * index.toFloat()) + (100 / list.size) / 2)) {
                            if (videoProgress.is_watch) {
                                BoxStatus.OPEN
                            } else BoxStatus.WAITE_OPEN
                        } else BoxStatus.CLOSE
                    } else BoxStatus.CLOSE
                    // BoxItem uses weight(1f), so all boxes share the row width equally. That is
                    // what lines each box up with the slot centres used in the maths.
                    BoxItem(item, videoProgress)


                }

            }
        }
    }
}

/**
 * One treasure box in its tier slot: a reward label on top, the video count below, and animations
 * that depend on status.
 */
@Composable
fun RowScope.BoxItem(
    status: BoxStatus, data: AwardVideoInfoResp.VideoAwardData
) {

    val transition = rememberInfiniteTransition()
    // Halo spin: 0 to -360 degrees every 8000ms, restarting, so it turns one way.
    val rotation = transition.animateFloat(
        initialValue = 0f, targetValue = -360f, animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Halo pulse between 1x and 1.5x over 4000ms each way.
    val scale = transition.animateFloat(
        initialValue = 1f, targetValue = 1.5f, animationSpec = infiniteRepeatable(
            animation = tween(4000, easing = LinearEasing), repeatMode = RepeatMode.Reverse
        )
    )

    // A separate transition drives a fast wobble between -10 and 10 degrees every 100ms. It is
    // applied only to a WAITE_OPEN box.
    val floatRotate = rememberInfiniteTransition().animateFloat(
        initialValue = -10f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(100, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val isShake = remember { mutableStateOf(false) }
    // Shake driver: when isShake flips, the value moves between 0 and 1 four times, 200ms each,
    // reversing direction.
    val shakeAnimation = animateFloatAsState(
        targetValue = if (isShake.value) 1f else 0f,
        animationSpec = repeatable(
            iterations = 4, // 重复摆动次数
            animation = tween(200), // 每次摆动动画时间
            repeatMode = RepeatMode.Reverse // 摆动反向
        )
    )

    Box(
        modifier = Modifier
            .height(88.dp)
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {

        // The rotating, pulsing halo is drawn behind the box only while the tier can be claimed.
        if (status == BoxStatus.WAITE_OPEN) Image(
            painter = painterResource(id = R.mipmap.ic_box_light),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(68.dp)
                .rotate(rotation.value)
                .scale(scale.value)
        )

        //+2小时
        Text(
            text = "+${data.award}小时",
            modifier = Modifier.align(Alignment.TopCenter),
            fontSize = 12.sp,
            style = TextStyle(
                color = Colors.white,
                fontWeight = FontWeight.Bold
            )
        )

        // The open image shows only for OPEN; CLOSE and WAITE_OPEN both use the closed image. The
        // graphicsLayer tilt is 10*sin(v*PI): 0 degrees at v = 0 or 1, and 10 degrees at v = 0.5.
        Image(
            painter = painterResource(id = if (status == BoxStatus.OPEN) R.mipmap.ic_ad_box_open else R.mipmap.ic_ad_box_close),
            contentDescription = "",
            modifier = Modifier
                .size(68.dp)
                .rotate(if (status == BoxStatus.WAITE_OPEN) floatRotate.value else 0f)
                .graphicsLayer(
                    rotationZ = 10f * sin(shakeAnimation.value * PI).toFloat()
                )
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (status == BoxStatus.CLOSE) {
                            // Only a closed box responds. It shows how many more videos are
                            // needed, for example video_cnt 10 with 7 watched passes 3. The count
                            // is read fresh from videoAwardData at tap time.
                            showVideoWatchTipDialog(data.video_cnt - (videoAwardData.value?.user_watch_cnt
                                ?: 0))
                        }
                    })
        )

        //16个
        Text(
            text = "${data.video_cnt}个",
            modifier = Modifier.align(Alignment.BottomCenter),
            fontSize = 12.sp,
            style = TextStyle(
                color = Colors.white50,
                fontWeight = FontWeight.Bold
            )
        )
    }

}
