/*
 * Builds the settings screen with Jetpack Compose. SettingPage stacks an app bar, four setting
 * rows separated by thin divider lines, and a logout button pushed to the bottom. The switch rows
 * keep a local Compose state seeded from a UserInfo property and write each toggle back to that
 * property. The notification row instead reads the system notification permission and opens the
 * system settings page. Each interaction reports a "my_set_click" event through addSensorsEventV2
 * with the row's label, and logout runs only after the confirm button of a dialog is tapped.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.observeAsState
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import kotlinx.coroutines.launch

/**
 * Lays out the whole settings screen and owns the logout flow: the bottom button only raises a
 * flag, and the dialog's confirm handler performs the logout and leaves the screen.
 */
@Composable
fun SettingPage() {
    // One flag is shared by the logout button, which sets it to true, and CommonDialog, which
    // reads it; the confirm handler sets it back to false. remember keeps the value across
    // recompositions.
    val openDialog = remember { mutableStateOf(false) }
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so logout acts on
    // that existing TMMainViewModel rather than on a fresh one created for each recomposition.
    val activityViewModel: TMMainViewModel = viewModel()
    val navController = LocalNavController.current
    // This scope is cancelled when SettingPage leaves the composition, so a logout launched in it
    // is tied to this screen's lifetime.
    val coroutineScope = rememberCoroutineScope()
    // Passed to clickable together with indication = null, so the logout button reacts to taps
    // without drawing a ripple.
    val source = remember {
        MutableInteractionSource()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The rows and dividers alternate in a fixed order, and every row is followed by a
            // divider, including the last one.
            AppBar(title = "设置")
            SettingItem()
            lines()
            SettingItem2()
            lines()
            SettingItem3()
            lines()
            SettingItem4()
            lines()
            // The weight of 1f gives this spacer all the height the rows leave unused, which keeps
            // the logout button at the bottom whatever the rows measure.
            Spacer(modifier = Modifier.weight(1f))

            // Modifier order matters: the 50dp bottom padding comes first, so the clickable region
            // and the rounded background both cover only the 310 by 50dp pill and not the gap
            // beneath it.
            Box(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .width(310.dp)
                    .height(50.dp)
                    .clickable(source, indication = null
                    ) {
                        // The tap only opens the confirmation dialog; nothing is logged out until
                        // the positive button is pressed.
                        openDialog.value = true
                    }
                    .background(
                        brush = Colors.textBgGrayBrush,
                        shape = RoundedCornerShape(50.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "退出登录",
                    style = TextStyle(
                        color = Colors.gray80F1F3FF,
                        fontSize = 20.sp
                    )
                )
            }
        }
        // The builder lambda fills in the dialog's title, button labels and click handlers, and
        // openDialog controls its visibility.
        CommonDialog(openDialog) {
            title = "确定要退出登录吗？"
            posBtnText = "确认"
            negBtnText = "取消"
            // launch returns at once, so openDialog is cleared and the dialog dismissed before the
            // launched logout and navigation have run.
            posBtnClick = {
                coroutineScope.launch {
                    // Inside the coroutine, navigateUp runs only after logout has returned, so the
                    // previous screen is shown once the logout call is done.
                    activityViewModel.logout()
                    navController.navigateUp()
                }
                openDialog.value = false
            }
            negBtnClick = {}
        }
    }
}

/**
 * Draws a 1 px horizontal divider along the top edge of a canvas. The 16dp horizontal padding
 * makes the line span the parent width minus 32dp. The colour 0x1AFFFFFF is ARGB: white with alpha
 * 0x1A, which is 26 of 255 or about 10% opacity.
 */
@Composable
fun lines() {
    Canvas(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        onDraw = {
            drawLine(
                color = Color(0x1AFFFFFF),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 1f
            )
        }
    )
}

/**
 * Switch row bound to UserInfo.startGameImmediately. The local state is read from UserInfo only
 * the first time the item is composed. A later change to the property made elsewhere therefore
 * does not show here until the item is composed anew.
 */
@Composable
fun SettingItem() {
    val switchCheckStart = remember {
        mutableStateOf(UserInfo.startGameImmediately)
    }
    // The outer 16dp and inner 14dp horizontal paddings add up, so the text and the switch sit
    // 30dp in from each edge of a row that is fixed at 73dp high.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the switch does not need, so long
            // descriptions wrap instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "加速后启动游戏",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "开启后，加速完成自动开启游戏",
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.Start
                )
            }
            // The local state is set first so the switch redraws, then the value is stored in
            // UserInfo. The event reports the new position, so switching on sends "true".
            Switch(
                checked = switchCheckStart.value, onCheckedChange = {
                    switchCheckStart.value = it
                    UserInfo.startGameImmediately = it
                    addSensorsEventV2(
                        "my_set_click", mapOf(
                            "button" to "加速后启动游戏",
                            "type" to "Switch",
                            "Switch_result" to switchCheckStart.value.toString(),
                        )
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Colors.textColorBlueEnd,
                    uncheckedThumbColor = Colors.white,
                    uncheckedTrackColor = Colors.white,
                )
            )
        }
    }
}

/**
 * Same layout and flow as SettingItem, but the switch is seeded from and written back to
 * UserInfo.gexinghua, and the event uses this row's label.
 */
@Composable
fun Settinggexinghua() {
    val switchCheckStart = remember {
        mutableStateOf(UserInfo.gexinghua)
    }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "个性化推送",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "关闭后不再接收个性化消息推送",
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.Start
                )
            }
            // The handler order matches SettingItem: update the local state, store the value in
            // UserInfo, then record the event with the new value as a string.
            Switch(
                checked = switchCheckStart.value, onCheckedChange = {
                    switchCheckStart.value = it
                    UserInfo.gexinghua = it
                    addSensorsEventV2(
                        "my_set_click", mapOf(
                            "button" to "个性化推送",
                            "type" to "Switch",
                            "Switch_result" to switchCheckStart.value.toString(),
                        )
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Colors.textColorBlueEnd,
                    uncheckedThumbColor = Colors.white,
                    uncheckedTrackColor = Colors.white,
                )
            )
        }
    }
}

/**
 * Notification row with no switch state of its own. The checked value is queried from the system
 * on every recomposition. Tapping the switch does not flip it; it opens the system notification
 * settings for this app. The switch changes only when a later recomposition reads a different
 * permission state.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SettingItem2() {
    val context: Context = LocalContext.current
    // Any exception from the query is logged and treated as notifications being off, so in that
    // case the switch shows unchecked rather than the screen failing.
    var notificationEnabled = try {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    } catch (e: Exception) {
        logD("isNotificationEnable: e:$e")
        false
    }
    // Reading the lifecycle state recomposes this item on lifecycle changes, refreshing the notification flag
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state = lifecycle.observeAsState().value
    logD("SettingItem2")
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "新消息推送",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "关闭后不再接受活动、通知等消息",
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.Start
                )
            }
            // The switch only reflects the system value. onCheckedChange ignores the requested
            // position and sends the user to the settings page.
            Switch(
                checked = notificationEnabled, onCheckedChange = {
                    val intent = Intent()
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", context.packageName)
                        intent.putExtra("app_uid", context.applicationInfo.uid)
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    addSensorsEventV2(
                        "my_set_click", mapOf(
                            "button" to "新消息推送",
                            "type" to "Switch",
                            "Switch_result" to notificationEnabled.toString(),
                        )
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Colors.textColorBlueEnd,
                    uncheckedThumbColor = Colors.white,
                    uncheckedTrackColor = Colors.white,
                )
            )
        }
    }
}

/**
 * Whole-row link. A tap records the event and then navigates to the "accountDestory" route; the
 * row keeps no state.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SettingItem3() {
    val navController = LocalNavController.current
    // clickable comes after all the paddings, so the tap area is the full 73dp height but starts
    // 30dp in from each side edge.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(73.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                // The event is recorded before navigate, so it is sent even though this screen is
                // then replaced.
                addSensorsEventV2(
                    "my_set_click", mapOf(
                        "button" to "账号注销",
                        "type" to "jump",
                    )
                )
                navController.navigate("accountDestory")
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "注销账号",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = "账号注销后，不可恢复，请谨慎操作",
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp
                    ),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Link row with a right-arrow icon. It has an extra 8dp top padding and is 57dp high instead of
 * 73dp. A tap records the event and navigates to the "about" route.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SettingItem4() {
    val navController = LocalNavController.current
    // As in SettingItem3, clickable follows the paddings, so the tap area is 57dp high and inset
    // 30dp from each side.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 14.dp)
            .clickable {
                addSensorsEventV2(
                    "my_set_click", mapOf(
                        "button" to "关于我们",
                        "type" to "jump",
                    )
                )
                navController.navigate("about")
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "关于我们",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The arrow is 24dp square and comes after the weighted column, so it always stays at
            // the end of the row.
            Image(
                painter = painterResource(
                    id = R.mipmap.ic_arrow_right
                ),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

val fangdiaoxianH5 = "http://www.baidu.com"
/**
 * Link-style row laid out like SettingItem4, with the same 8dp top padding, 57dp height and arrow
 * icon. Its click handler only records the "my_set_click" event with this row's label.
 */
@Composable
fun Settingfangdiaoxian() {

    val navController = LocalNavController.current

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(57.dp)
            .padding(horizontal = 14.dp)
            .clickable(onClick = {
                addSensorsEventV2(
                    "my_set_click",
                    mapOf(
                        "button" to "加速防掉线必看教程",
                        "type" to "jump",
                    )
                )
            }),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "加速防掉线必看教程",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Image(
                painter = painterResource(
                    id = R.mipmap.ic_arrow_right
                ),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
