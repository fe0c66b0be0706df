/*
 * Builds the settings screen and the booked-games list with Jetpack Compose. SettingScreen stacks
 * the row composables in a fixed order, separates them with dashed DividerLine strokes, and ends
 * with a logout button that opens CommonDialog. The switch rows for auto-start and Gexinghua keep
 * local state seeded from AppSettings and write back to it on each tap. The notification row
 * instead mirrors the system permission and sends the user to system settings. Navigation rows go
 * through LocalNavController with launchSingleTop. MyYuyuePage asks TMMainViewModel for booking
 * data once and renders each emission of bookData as GameCard rows, and most row taps report a
 * "my_set_click" event through trackEvent.
 */
package com.tm.jiasuqi.gameboost.ui

import android.content.Intent
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.tm.jiasuqi.gameboost.LocalNavController
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import kotlinx.coroutines.launch
import status.startButtonText
import app.user.AppSettings
import theme.AppColors
import utils.clearLoginInfo
import utils.logDebug
import utils.observeAsState
import utils.openUrl
import utils.trackEvent
import widget.AccBtnCommon
import widget.TitleBar

/**
 * Booking list page. The fetch sits in a LaunchedEffect keyed on Unit, so it starts once when the
 * page enters composition and is not repeated on recomposition. Results arrive only through
 * bookData, never through a return value.
 */
@Composable
fun MyYuyuePage() {
    // viewModel returns the instance held by the current ViewModelStoreOwner, so recompositions
    // reuse it instead of creating a fresh one.
    val sta = viewModel<TMMainViewModel>()
    LaunchedEffect(Unit) {
        sta.fetchBookData()
    }

    // Calling collectAsState with no initial value requires bookData to be a StateFlow. Its
    // current value is shown at once, and each new emission recomposes the page.
    val mBookData by sta.bookData.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.pageBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleBar("预约列表")

        // The list state is remembered outside the if branch, so the scroll position survives
        // while the data briefly goes empty and comes back.
        val listState = rememberLazyListState()

        // An empty list draws nothing below the title bar, and no placeholder or message is shown.
        if (mBookData.isNotEmpty()) {
            // Inset padding is applied at the bottom only, so the last item can scroll clear of
            // the bottom inset. The top edge is left to TitleBar.
            LazyColumn(
                Modifier.padding(horizontal = 16.dp),
                state = listState,
                contentPadding = rememberInsetsPaddingValues(
                    LocalWindowInsets.current.f(),
                    applyTop = false,
                    applyBottom = true
                ),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Items are keyed by game_id, so an item's state follows its game when the list
                // reorders. LazyColumn requires unique keys, so two entries sharing a game_id
                // would throw.
                itemsIndexed(mBookData, key = { _, item -> item.game_id }) { _, item ->
                    GameCard(item)
                }
                // A trailing dashed divider follows the last game row, inside the scrolling
                // content.
                item {
                    DividerLine()
                }
            }
        }
    }
}

/**
 * Row for the start-game-after-acceleration setting. remember seeds isStart from AppSettings on
 * first composition only, so the switch does not pick up a stored value changed elsewhere while
 * this row stays composed.
 */
@Composable
fun AccelerateAutoStartItem() {
    val isStart = remember { mutableStateOf(AppSettings.isStartGameImmediately()) }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take all width the Switch does not need, which pins
            // the Switch to the right edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = "加速后启动游戏",
                    style = TextStyle(
                        color = AppColors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "开启后，加速完成自动开启游戏",
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    )
                )
            }

            // On toggle the steps run in order: update local state, persist, then read the stored
            // value back to set the shared startButtonText label, so the label follows what
            // AppSettings holds. For example, switching on stores true and sets 已开启, and switching
            // off sets 关闭. Switch_result reports the new value because isStart is assigned first.
            Switch(
                checked = isStart.value,
                onCheckedChange = {
                    isStart.value = it
                    AppSettings.setStartGameImmediately(it)
                    if (AppSettings.isStartGameImmediately()) startButtonText.value = "已开启"
                    else startButtonText.value = "关闭"
                    trackEvent(
                        "my_set_click",
                        mapOf(
                            "button" to "加速后启动游戏",
                            "type" to "Switch",
                            "Switch_result" to isStart.value.toString()
                        )
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.switchCheckedThumb,
                    uncheckedThumbColor = AppColors.primaryText,
                    uncheckedTrackColor = AppColors.primaryText
                )
            )
        }
    }
}

/**
 * Navigation row to the MyYuyuePage route. launchSingleTop stops repeated taps from stacking
 * copies of the route while it is already on top. This row sends no tracking event.
 */
@Composable
fun ReservationEntryItem() {
    val navController = LocalNavController.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                navController.navigate("MyYuyuePage") {
                    launchSingleTop = true
                }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "预约列表",
                style = TextStyle(
                    color = AppColors.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The weighted spacer fills the gap between title and arrow, which pushes the arrow to
            // the far right.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Reflects the system notification permission, not an app setting. checkedState is recomputed from
 * NotificationManagerCompat on every composition, and any exception is logged and treated as
 * disabled. The lifecycle read below therefore refreshes the switch when the user comes back from
 * system settings.
 */
@Composable
fun NotificationSettingItem() {
    val _context = LocalContext.current
    // The try expression yields the permission flag, or false on failure, so the Switch always
    // gets a Boolean.
    var checkedState = try {
        val notification = NotificationManagerCompat.from(_context)
        notification.areNotificationsEnabled()
    } catch (e: Exception) {
        logDebug("isNotificationEnable: e:${e}")
        false
    }
    // Read so that lifecycle changes recompose this item
    val lifecycleEvent: Lifecycle.Event = LocalLifecycleOwner.current.lifecycle.observeAsState().value
    logDebug("SettingItem2")
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = "新消息推送",
                    style = TextStyle(
                        color = AppColors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "关闭后不再接受活动、通知等消息",
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    )
                )
            }

            // The tap never changes checkedState itself. It opens the system notification settings
            // page for this app, and the switch moves only after a later composition reads a new
            // permission state. Because of this, Switch_result records the state from before the
            // tap.
            Switch(
                checked = checkedState,
                onCheckedChange = {
                    val it: Intent = Intent()
                    if (Build.VERSION.SDK_INT >= 26) {
                        it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        it.putExtra("android.provider.extra.APP_PACKAGE", _context.packageName)
                    } else {
                        it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        it.putExtra("app_package", _context.packageName)
                        it.putExtra("app_uid", _context.applicationInfo.uid)
                    }

                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    _context.startActivity(it)

                    trackEvent(
                        "my_set_click",
                        mapOf(
                            "button" to "新消息推送",
                            "type" to "Switch",
                            "Switch_result" to checkedState.toString()
                        )
                    )
                }, colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.switchCheckedThumb,
                    uncheckedThumbColor = AppColors.primaryText,
                    uncheckedTrackColor = AppColors.primaryText
                )
            )
        }
    }
}

/**
 * Unlike the notification row, this toggle flips at once, opens no other screen, and reports the
 * new value because _isCheck is assigned before trackEvent runs.
 */
@Composable
fun PersonalizedPushItem() {
    // The switch shows the stored personalization setting, the one the tap writes through
    // setGexinghua.
    val _isCheck = remember { mutableStateOf(AppSettings.getGexinghua()) }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = "个性化推送",
                    style = TextStyle(
                        color = AppColors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "关闭后不再接收个性化消息推送",
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    )
                )
            }

            // Local state is set before persisting, so the switch moves on the same frame even if
            // the write to AppSettings is slow.
            Switch(
                checked = _isCheck.value,
                onCheckedChange = {
                    _isCheck.value = it
                    AppSettings.setGexinghua(it)

                    trackEvent(
                        "my_set_click",
                        mapOf(
                            "button" to "个性化推送",
                            "type" to "Switch",
                            "Switch_result" to _isCheck.value.toString()
                        )
                    )
                }, colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.switchCheckedThumb,
                    uncheckedThumbColor = AppColors.primaryText,
                    uncheckedTrackColor = AppColors.primaryText
                )
            )
        }
    }
}

/**
 * Opens baiduUrl through openUrl. trackEvent runs first, so it has already been called if opening
 * the address fails.
 */
@Composable
fun TutorialItem() {
    val navController = LocalNavController.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                trackEvent(
                    "my_set_click",
                    mapOf("button" to "加速防掉线教程", "type" to "jump")
                )
                // openUrl receives the top-level baiduUrl value, so changing that value changes
                // where this row leads.
                openUrl(baiduUrl)
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = "加速防掉线必看教程",
                    style = TextStyle(
                        color = AppColors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Row leading to the accountDestory route. It has a title and a warning subtitle but no arrow
 * icon, and the whole 73dp box is the tap target.
 */
@Composable
fun AccountDestroyItem() {
    val navController = LocalNavController.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                trackEvent(
                    "my_set_click",
                    mapOf("button" to "账号注销", "type" to "jump")
                )
                // The route string must match the one registered with the navigation graph
                // exactly, spelling included, or navigate fails.
                navController.navigate("accountDestory") {
                    launchSingleTop = true
                }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = "注销账号",
                    style = TextStyle(
                        color = AppColors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "账号注销后，不可恢复，请谨慎操作",
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    )
                )
            }
        }
    }
}

/**
 * Row leading to the about route. It shows a red dot while an update flag is set.
 */
@Composable
fun AboutItem() {
    val navController = LocalNavController.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                trackEvent(
                    "my_set_click",
                    mapOf("button" to "关于我们", "type" to "jump")
                )
                // The red-dot flag is cleared before navigating, so it is already false by the
                // time the about screen opens.
                AppSettings.setUpdateRed2PointShow(false)
                navController.navigate("about") {
                    launchSingleTop = true
                }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "关于我们",
                style = TextStyle(
                    color = AppColors.primaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The 8dp circle, offset 6dp from the title, is composed only while
            // AppSettings.isUpdateRed2PointShow() returns true.
            if (AppSettings.isUpdateRed2PointShow()) {
                Spacer(
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(8.dp)
                        .background(color = Color(0xFFFB5656), CircleShape)
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Settings page. The rows go in a fixed order inside a Column. A weighted spacer pushes the logout
 * button to the bottom, and CommonDialog is the last child of the outer Box, so it draws over the
 * column.
 */
@Composable
fun SettingScreen() {

    // The only dialog switch: the logout button sets it to true, and confirm sets it back to
    // false.
    val showDialog = remember { mutableStateOf(false) }

    val taskViewModel = viewModel<TMMainViewModel>()

    val navController = LocalNavController.current

    val scope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleBar("设置")
            ReservationEntryItem()
            DividerLine()
            AccelerateAutoStartItem()
            DividerLine()
            NotificationSettingItem()
            DividerLine()
            PersonalizedPushItem()
            AccountDestroyItem()
            DividerLine()
            AboutItem()

            DividerLine()

            // Takes all leftover height, so the logout button sits 50dp above the bottom whatever
            // the rows' total height.
            Spacer(modifier = Modifier.weight(1f))

            // The logout button uses indication = null with its own interaction source, so no
            // ripple shows. Its click only opens the dialog, and logging out happens on confirm.
            // clickable comes before background, so the tap area matches the 310 by 50dp box.
            Box(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .width(310.dp)
                    .height(50.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        showDialog.value = true
                    }
                    .background(
                        AppColors.buttonGradient,
                        RoundedCornerShape(50.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text("退出登录", style = TextStyle(color = AppColors.buttonText, fontSize = 20.sp))
            }
        }

        // The lambda sets CommonDialog's message, button labels and callbacks on the receiver each
        // time SettingScreen recomposes.
        CommonDialog(showDialog) {
            message = "确定要退出登录吗？"
            confirmText = "确认"
            cancelText = "取消"
            // On confirm the dialog closes first. Then the view model's login status is set to 0,
            // stored login info is cleared, and the settings screen is popped off the back stack.
            onConfirm = {
                showDialog.value = false
                scope.launch {
                }
                taskViewModel.setLoginStatus(0)
                clearLoginInfo()
                navController.popBackStack()
            }
            // onCancel does nothing here, so showDialog is not reset by this callback.
            onCancel = {}
        }
    }
}

/**
 * Top-level address read by TutorialItem each time its row is tapped.
 */
val baiduUrl = "http://www.baidu.com"

/**
 * Draws a 1dp dashed line along y = 0 of a Canvas that spans the width minus 16dp of padding on
 * each side. The dash and gap are both 10px, and the 10px phase starts the pattern at the gap, so
 * the line opens with 10px of space.
 */
@Composable
private fun DividerLine() {
    Canvas(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        drawLine(
            color = Color(0xFF42535C),
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f)
        )
    }
}

/**
 * One 48dp row per booked game. AsyncImage loads game_icon with a default placeholder, clipped to
 * 12dp rounded corners. The name takes the remaining width through weight(1f), and AccBtnCommon
 * receives the whole ServerData item.
 */
@Composable
private fun GameCard(
    _item: ServerData
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = _item.game_icon,
            contentDescription = "",
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)),
            placeholder = painterResource(R.mipmap.ic_game_icon_default)
        )

        Text(
            text = _item.game_name,
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            fontSize = 14.sp,
            style = TextStyle(
                color = AppColors.gameNameText,
                fontWeight = FontWeight.Bold
            ),
        )
        AccBtnCommon(
            _item,
            fromPage = "游戏库"
        )
    }
}
