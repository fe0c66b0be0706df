package com.dd.jiasuqi.gameboost.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.TextFlipView
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.getFormatFileSize
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Any composable that reads this flag recomposes when it is flipped, so changing it redraws every
 * list item and reruns checkHasUpdate for each.
 */
val updateFlag = mutableStateOf(false)

/**
 *  列表中的一条数据
 */
@Composable
fun AccGameListItem(item: ServerData) {
    // Jobs launched here are cancelled when the item leaves composition.
    val ct = rememberCoroutineScope()
    val hasUpdate = checkHasUpdate(item)
    val scrollState = rememberScrollState()
    var shouldAnimate by remember { mutableStateOf(true) }
    // Keyed on the global flag only so that reading it subscribes this item to recomposition; the
    // effect body itself does nothing.
    LaunchedEffect(updateFlag.value) {
    }

    // Each run ends by flipping its own key, which restarts the effect, so the game name keeps
    // scrolling in a loop for as long as the item is shown.
    LaunchedEffect(shouldAnimate) {
        // Read once per loop. If the name fits, this is 0 and each cycle is just the 10 ms delay
        // plus the 200 ms pause.
        val maxScroll = scrollState.maxValue
        val duration = 3000

        scrollState.animateScrollTo(
            value = maxScroll,
            animationSpec = tween(
                durationMillis = duration,
                delayMillis = 10,
                easing = CubicBezierEasing(0f, 0f, 0f, 0f),
            )
        );
        // Holds the end of the name on screen for 200 ms before jumping back to the start.
        delay(200);
        scrollState.scrollTo(0);
        // 动画结束后，修改状态
        shouldAnimate = !shouldAnimate
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .fillMaxWidth()
            .background(color = Colors.black2c3c44, shape = RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Read during composition because a CompositionLocal cannot be read inside the click
            // lambdas below.
            val gameHintNavController = localNavController.current
            AsyncImage(
                model = item.game_icon,// 图片的 URL
                contentDescription = "",
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        gameHintNavController.navigate("gameDetails/${item.game_id}") {
                        }
                    },
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.game_name + "   ",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .horizontalScroll(scrollState),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
                Box(
                    modifier = Modifier
                        .height(28.dp)
                        .padding(top = 8.dp)
                        .wrapContentWidth()
                        .background(
                            color = Colors.bgGray,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Logged-out users go through login first, and the callback then runs
                            // the same start action without a second tap.
                            if (!UserInfo.isLogin()) {
                                startLoginActivity(gameHintNavController) {
                                    ct.launch {
                                        startGameAction(item)
                                    }
                                }
                            } else {
                                ct.launch {
                                    startGameAction(item)
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The first server flagged as selected wins. A null list shows the "选择区服"
                        // prompt, and a null zh_name shows empty text.
                        var curServer = item.servers?.find {it -> it.isSelected == true}
                        var serviceStr = if (null == curServer) "选择区服" else curServer.zh_name?: ""
                        Text(
                            text = serviceStr,
                            fontSize = 12.sp,
                            style = TextStyle(
                                color = Colors.gray80F1F3FF
                            )
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(id = R.mipmap.ic_node_choose_arrow_down), // 本地图片资源
                            contentDescription = "",
                            modifier = Modifier
                                .size(10.dp)
                                .offset(x = 0.dp, y = (-1.5).dp)
                        )
                    }
                }
            }
            AccBtnCommon(item, null, 30.dp, 72.dp, false, true, false, "我的游戏", null)
        }

        // 游戏插件
        val curPlugins = item.toolData
        // The plugin row is built only when toolData has entries.
        if (!curPlugins.isNullOrEmpty()) {
            gameToolsView(item)
        }

        // The update bar appears only when downloads are supported and this game has an update.
        if (!MainActivity.supportDownload.value || !hasUpdate) {
            // 不更新任何游戏
        } else {
            //下载状态变化，回调刷新
            val dbGame = downLoadInfoDao()
            // Either the dao or the flow can be null. The record then stays null, and the button
            // keeps its default text in blue.
            val gameDownLoadFlow = dbGame?.getGameFlowById(item.game_id.toString());
            val downLoadInfoLive = gameDownLoadFlow?.collectAsState(initial = null)?.value;
            // 前一秒下载的总大小
            var beforeSize by remember { mutableStateOf(0L) };
            // 当前秒下载的总大小
            var nowSize by remember { mutableStateOf(0L) };
            // 下载速度
            var updateSpeed by remember { mutableStateOf("${0} KB/s") };
            // 使用 LaunchedEffect 定时更新下载速度
            LaunchedEffect(System.currentTimeMillis() / 1000) { // 每秒更新一次
                beforeSize = nowSize;
                nowSize = downLoadInfoLive?.currentSize ?: beforeSize;
                // A zero on either side, or no change in size, keeps the last speed shown. For
                // example, sizes of 5,242,880 and then 6,291,456 give a difference of 1,048,576,
                // which is formatted with base 1024.
                if (beforeSize != 0L && nowSize != 0L && nowSize - beforeSize != 0L) {
                    updateSpeed = "${getFormatFileSize(nowSize - beforeSize, 1024)}/s";
                }
            }

            // 定义一个ViewModel对象
            val viewMod: AccViewModel = viewModel();
            val navController = localNavController.current;
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 12.dp)
                    .height(28.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
                    .background(
                        color = Colors.bgGray,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A logged-out tap here only opens login, with no follow-up action, so the
                        // user must tap again afterwards.
                        if (UserInfo.isLogin()) {
                            ct.launch {
                                downloadGame(downLoadInfoLive, item, viewMod);
                            }
                        } else {
                            startLoginActivity(navController);
                        }
                    },
                contentAlignment = Alignment.Center
                ) {
                // Assigned during composition. A state not listed below, including a null record,
                // leaves whatever text was last set.
                var btnDesc by remember {
                    mutableStateOf("新版本，点击更新")
                }

                // The text is white when a download record exists and blue otherwise. State 33
                // forces blue again.
                var btnDescColor: Color = if (downLoadInfoLive != null) Colors.white else Colors.textColorBlue;
                // 当前的状态
                when (downLoadInfoLive?.downLoadState) {
                    33 -> {
                        btnDescColor = Colors.textColorBlue;
                    }

                    // The Box stacks its children, so the progress bar is drawn behind the text
                    // row. downProgress runs from 0 to 100, so a value of 45 fills 0.45 of the
                    // bar. A null record cannot match these states, so the !! always has a value.
                    22, 44, 77 -> {
                        LinearProgressIndicator(
                            progress = downLoadInfoLive!!.downProgress / 100f,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(28.dp)
                                .clip(RoundedCornerShape(50.dp)),
                            color = Colors.textColorBlue,
                            backgroundColor = Colors.textColorBlackBg
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    when (downLoadInfoLive?.downLoadState) {
                        11 -> {
                            btnDesc = "更新中";
                        }

                        22 -> {
                            btnDesc = "更新中, ${updateSpeed}";
                        }

                        33 -> {
                            btnDesc = "安装";
                        }

                        44 -> {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_game_download_failed),
                                contentDescription = "", // 图片描述，可以根据需要设置
                                modifier = Modifier
                                    .padding(end = 3.dp)
                                    .size(16.dp)
                            )
                            btnDesc = "更新失败，点击继续更新";
                        }

                        55 -> {
                            btnDesc = "解压中";
                        }

                        66 -> {
                            btnDesc = "安装";
                        }

                        88 -> {
                            btnDesc = "安装中";
                        }

                        77 -> {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_game_download_pause),
                                contentDescription = "", // 图片描述，可以根据需要设置
                                modifier = Modifier
                                    .padding(end = 3.dp)
                                    .size(16.dp)
                            )
                            btnDesc = "已暂停，点击继续更新";
                        }
                    }
                    Text(text = btnDesc, fontSize = 12.sp, style = TextStyle(color = btnDescColor));
                }

            }
        }

        val activityList = item.activityList;
        // The activity ticker is shown only for a non-empty list.
        if (!activityList.isNullOrEmpty()) {
            TextFlipView(activityList)
        }
    }
}
