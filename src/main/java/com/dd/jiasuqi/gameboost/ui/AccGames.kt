/*
 * Builds the accelerate tab in Jetpack Compose: a header with search, an optional banner carousel,
 * a card for switching the acceleration mode, and the list of the user's games. Each game row can
 * show a server picker, tool links, activity text and an update bar whose label and progress come
 * from a per-game download record stored in the database. The file also holds the bottom-sheet
 * body that follows an acceleration run, the helpers that choose which bottom sheet to open, and
 * the checks for installed packages and newer versions. State is shared through top-level Compose
 * states (accState, currentMode, selectServer, bottomSheetType, bsShow) and flows held on
 * TMMainViewModel. showStartAccDialog must run before the start sheet is shown, because it resets
 * accState to Init; when that state reaches Success, the sheet navigates to "accelerate" and hides
 * itself.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.acc.selectServer
import com.dd.jiasuqi.gameboost.ad.adData7
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.DownloadGame
import com.dd.jiasuqi.gameboost.download.DownloadUtil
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
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.CommonView
import com.dd.jiasuqi.gameboost.ui.views.TextFlipView
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.gameToolItemClickV2
import com.dd.jiasuqi.gameboost.util.getFormatFileSize
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry point for the tab; it only forwards the NavController to AccPage, which lays out the whole
 * screen.
 */
@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun AccGamesView(navController: NavController) {

    AccPage(navController)

}

/**
 * Top-level Compose state shared across the process; the only reader shown is AccGameListItem,
 * which uses its value as a LaunchedEffect key.
 */
val updateFlag =  mutableStateOf( false)


/**
 *  游戏加速列表主页面
 */
@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun AccGamesListView(listState: LazyListState) {

    // Reads the game list from TMMainViewModel.accGameStateList, seeded with the DAO's current
    // rows so the first frame already has data. When the flow holder is null, list is null and the
    // Column stays empty, showing neither the game rows nor the empty-state prompt.
    val viewModel: TMMainViewModel = viewModel()

    val list = TMMainViewModel.accGameStateList?.collectAsState(gameAccListDao()?.getAllList())?.value
    logD("AccGamesListView list ： " + list.toString())


    val coroutineScope = rememberCoroutineScope()


    // Scroll back to the top once acceleration has succeeded
    LaunchedEffect(accState.value)  {


        if (accState.value == AccState.Success) {
            logD(" listState.animateScrollToItem(0) ")
            // The effect restarts each time accState changes, so a new state arriving within this
            // 200 ms pause cancels the scroll before it begins.
            delay(200)
            listState.animateScrollToItem(0)
        }
    }

    // Created once per composition of this list and handed to every row's ItemsContent call, so
    // all rows share the same float state.
    val offset = remember { mutableStateOf(0f) }



    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        list?.let {

            // A non-null but empty list selects the empty-state branch below; rows and the
            // trailing item are built only when at least one game is present.
            if (it.isNotEmpty()) {
                LazyColumn(
                    state = listState,
                    contentPadding = rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = false,
                        applyBottom = true
                    ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {


                    // Lazy keys must be unique within the list, so two entries with equal hashCode
                    // values cannot both appear; the key also lets Compose keep each row's state
                    // when the order changes.
                    itemsIndexed(it, key = { _, server -> server.hashCode() }) { index, _ ->
                        ItemsContent(it, coroutineScope, offset)(this, index)
                    }

                    // Appended after the last game row on every build of the list, so it always
                    // sits at the bottom below the games.
                    item {
                        AccGamesItem()
                    }

                }
            } else {


                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Read inside the empty-state Column so the prompt text can navigate to the
                    // "applyGamelist" route.
                    val navController = LocalNavController.current
                    Image(
                        painter = painterResource(R.mipmap.ic_acclist_add_game),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 38.dp, bottom = 15.dp)
                            .size(48.dp)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "暂无游戏可加速 ",
                            style = TextStyle(
                                color = Colors.white,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Text(
                            text = "点击申请加速本地游戏",
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    navController.navigate(route = "applyGamelist")
                                },
                            style = TextStyle(
                                color = Colors.greenText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }

                    Box(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .width(232.dp)
                            .height(48.dp)
                            .background(Colors.accBtnBg, RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Hands the value 0 to the view model's setHomePage; the button
                                // starts no navigation of its own.
                                viewModel.setHomePage(0)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "去游戏库逛逛",
                            style = TextStyle(
                                color = Colors.white,
                                fontSize = 17.sp,

                                ),
                        )
                    }
                }
            }
        }
    }
}



/**
 *  列表中的一条数据
 */
@Composable
fun AccGameListItem(item: ServerData) {
    // One game card: icon, a name that scrolls on its own, a server picker, the shared
    // acceleration button, optional tools, an optional update bar and optional activity text.
    // checkHasUpdate runs on every recomposition, so a change in installed packages or in the
    // server version is picked up the next time this card is rebuilt.
    val ct = rememberCoroutineScope()
    val hasUpdate = checkHasUpdate(item)
    val scrollState = rememberScrollState()
    var shouldAnimate by remember { mutableStateOf(true) }
    LaunchedEffect(updateFlag.value) {
    }

    // Marquee loop for a long game name: scroll to the end over 3000 ms, pause 200 ms, jump back
    // to 0, then flip shouldAnimate. Flipping the key restarts this effect, so the cycle repeats
    // for as long as the card is in composition.
    LaunchedEffect(shouldAnimate) {
        // maxValue is read once at the start of each pass, so a width change during a pass is only
        // seen on the next one.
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
                // The trailing spaces add a gap after the name, so the end of the text is not
                // flush with the card edge when the scroll reaches maxValue.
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
                            // A logged-out user is sent to login, and the same
                            // hideBottomSheetThenShowService call is passed to startLoginActivity
                            // as its callback; a logged-in user gets that call directly.
                            if (!UserInfo.isLogin) {
                                startLoginActivity(gameHintNavController) {
                                    ct.launch {
                                        hideBottomSheetThenShowService(item)
                                    }
                                }
                            } else {
                                ct.launch {
                                    hideBottomSheetThenShowService(item)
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
                        // Takes the first server whose isSelected is true; with no servers, or
                        // none selected, the label falls back to the choose-server prompt, and a
                        // selected server without zh_name shows an empty label.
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
            // Shared acceleration button for this game; the arguments are passed positionally, so
            // their meaning is defined by AccBtnCommon itself.
            AccBtnCommon(item, null, 30.dp, 72.dp, false, true, false, "我的游戏", null)
        }

        // 游戏插件
        val curPlugins = item.toolData
        // Both a null and an empty tool list skip the tool row.
        if (!curPlugins.isNullOrEmpty()) {
            gameToolsView(item)
        }

        // The update bar is built only when the app allows downloads and checkHasUpdate reported a
        // newer build for this game.
        if (!MainActivity.supportDownload.value || !hasUpdate) {
            // 不更新任何游戏
        } else {
            //下载状态变化，回调刷新
            val dbGame = downLoadInfoDao()
            // Download state comes from a database flow keyed by the game id as a string; until
            // the first emission, downLoadInfoLive is null and the bar shows its initial prompt.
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
                // Speed is the byte difference between two samples. Example: 1,048,576 then
                // 1,572,864 gives 524,288, which getFormatFileSize turns into the label. A zero
                // sample or an unchanged size keeps the old label. The effect key is the current
                // second, so a new sample is taken only when the card recomposes in a later
                // second.
                beforeSize = nowSize;
                nowSize = downLoadInfoLive?.currentSize ?: beforeSize;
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
                        // Update taps need a logged-in user; otherwise the tap only opens login
                        // and no download action runs afterwards.
                        if (UserInfo.isLogin) {
                            ct.launch {
                                accListClickUpdate(downLoadInfoLive, item, viewMod);
                            }
                        } else {
                            startLoginActivity(navController);
                        }
                    },
                contentAlignment = Alignment.Center
                ) {
                // Remembered label; a state with no branch below (null, init or any unlisted
                // value) leaves the last label in place, starting from the new-version prompt.
                var btnDesc by remember {
                    mutableStateOf("新版本，点击更新")
                }

                // White text when a download record exists, blue when none does; success switches
                // it back to blue just below.
                var btnDescColor: Color = if (downLoadInfoLive != null) Colors.white else Colors.textColorBlue;
                // 当前的状态
                when (downLoadInfoLive?.downLoadState) {
                    GAME_DOWNLOAD_SUCESS -> {
                        btnDescColor = Colors.textColorBlue;
                    }

                    GAME_DOWNLOAD_DOWNLOADING, GAME_DOWNLOAD_FAILD, GAME_DOWNLOAD_CANCEL -> {
                        // downProgress is read as a percentage: 45 becomes 0.45 of the bar. The
                        // bar sits behind the label for downloading, failed and paused records, so
                        // the label reads over the progress.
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
                        GAME_DOWNLOAD_START -> {
                            btnDesc = "更新中";
                        }

                        GAME_DOWNLOAD_DOWNLOADING -> {
                            // The label combines the downloading state with the speed sampled once
                            // per second above.
                            btnDesc = "更新中, ${updateSpeed}";
                        }

                        GAME_DOWNLOAD_SUCESS -> {
                            btnDesc = "安装";
                        }

                        GAME_DOWNLOAD_FAILD -> {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_game_download_failed),
                                contentDescription = "", // 图片描述，可以根据需要设置
                                modifier = Modifier
                                    .padding(end = 3.dp)
                                    .size(16.dp)
                            )
                            btnDesc = "更新失败，点击继续更新";
                        }

                        GAME_DOWNLOAD_ZIPPING -> {
                            btnDesc = "解压中";
                        }

                        GAME_DOWNLOAD_ZIP_FINISH -> {
                            btnDesc = "安装";
                        }

                        GAME_DOWNLOAD_INSTALLING -> {
                            btnDesc = "安装中";
                        }

                        GAME_DOWNLOAD_CANCEL -> {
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

        // Activity entries scroll through TextFlipView only when the list is present and
        // non-empty.
        val activityList = item.activityList;
        if (!activityList.isNullOrEmpty()) {
            TextFlipView(activityList)
        }
    }
}


/**
 * A null record means no download was ever stored for this game, so a fresh download starts;
 * otherwise the stored state picks the action in downloadClick. The view model argument is not
 * used here.
 */
suspend fun accListClickUpdate(info: DownLoadGameInfo?, data: ServerData, model: AccViewModel) {
    info?.let { downloadClick(it, data) } ?: downLoadGame(data)
}

// Acts on the stored download state: -1 starts a download, 22 cancels the running call and
// marks it 77, 33 unzips, 66 installs, 44 and 77 download again.
fun downloadClick(info: DownLoadGameInfo, data: ServerData) {
    when (info.downLoadState) {
        GAME_DOWNLOAD_INIT -> downLoadGame(data)
        // Every queued call whose id equals the game id is cancelled, and the record is written
        // back once per match. Any exception from cancelling or updating is only logged, so the
        // record keeps whatever state it held at that moment. States without a branch here, such
        // as start, zipping or installing, make the tap do nothing.
        GAME_DOWNLOAD_DOWNLOADING -> {
            try {
                for (data1 in DownloadGame.callList) {
                    if (data1.id == data.game_id) {
                        data1.call.cancel()
                        info.downLoadState = GAME_DOWNLOAD_CANCEL
                        downLoadInfoDao()?.update(info)
                    }
                }
            } catch (e: Exception) {
                e.message?.let { logD(it) }
            }
        }
        GAME_DOWNLOAD_SUCESS -> DownloadUtil.unZipAllTypeApk(info)
        GAME_DOWNLOAD_FAILD -> DownloadUtil.reDownLoadGame(data.game_id)
        GAME_DOWNLOAD_ZIP_FINISH -> DownloadUtil.installAllTypeApk(info)
        GAME_DOWNLOAD_CANCEL -> DownloadUtil.reDownLoadGame(data.game_id)
    }
}

// pk may hold several package names separated by commas.
fun checkHasGameLocal(pk: String): Boolean {
    // The installed list comes from MainActivity.allLocalPackages when it is filled; otherwise the
    // package manager is asked and system apps are dropped by checking FLAG_SYSTEM. Names are
    // compared exactly, with no trimming, so "a, b" looks for " b" with a leading space.
    val ss = pk.split(",")
    var z = false
    val plistData = if (MainActivity.allLocalPackages.isEmpty()) {
        // java.util.stream needs API 24; older devices use Kotlin's list filter to get the same
        // result.
        val listData = if (Build.VERSION.SDK_INT >= 24) {
            App.CONTEXT.packageManager.getInstalledPackages(0).stream()
                .filter { (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
                .collect(Collectors.toList())
        } else {
            App.CONTEXT.packageManager.getInstalledPackages(0)
                .filter { (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
        }
        listData
    } else {
        MainActivity.allLocalPackages
    }
    // A string with no comma splits into one element and uses the exact-match loop. Example:
    // "com.a,com.b" splits into two names and returns true if either is installed.
    if (ss.size > 1) {
        val result = plistData.filter { ss.contains(it.packageName) }
        logD("result  :$ss")
        if (result.size >= 1) {
            z = true
        }
    } else {
        plistData.forEach {
            if (pk == it.packageName) {
                z = true
            }
        }
    }
    return z
}

/**
 * Example: server version 105 with 104 installed returns true; with 105 installed, the stored
 * download record is deleted and the result is false. Without a download URL, or before the cached
 * package list is filled, it always returns false. A game whose package is not in the cached list
 * returns true. If the same package name appears more than once, the last match in the list is the
 * one compared.
 */
fun checkHasUpdate(item: ServerData): Boolean {
    if (item.game_version?.download_url.isNullOrEmpty()) {
        return false
    }
    if (MainActivity.allLocalPackages.size == 0) {
        return false
    }
    var info: PackageInfo? = null
    for (info1 in MainActivity.allLocalPackages) {
        if (item.game_package == info1.packageName) {
            info = info1
        }
    }
    if (info == null && MainActivity.allLocalPackages.isNotEmpty()) {
        return true
    }
    if (info == null) {
        return false
    }
    // longVersionCode needs API 28; below that the Int versionCode is used. On newer devices the
    // Long is cut to Int before the comparison.
    if (Build.VERSION.SDK_INT >= 28) {
        val longVersionCode = info.longVersionCode
        // The installed version matches the server one, so the stored download record is dropped.
        if (item.game_version?.version_number!! == longVersionCode.toInt()) {
            downLoadInfoDao()?.getGameById(item.game_id)?.let {
                downLoadInfoDao()?.delete(it)
            }
        }
        if (item.game_version!!.version_number!! > info.longVersionCode.toInt()) {
            return true
        }
    } else {
        if (item.game_version?.version_number!! == info.versionCode) {
            downLoadInfoDao()?.getGameById(item.game_id)?.let {
                downLoadInfoDao()?.delete(it)
            }
        }
        if (item.game_version!!.version_number!! > info.versionCode) {
            return true
        }
    }
    return false
}

@Composable
fun AccPage(navController: NavController) {
    // The banner list is collected here only to decide whether the carousel is shown; AccTopBanner
    // collects the same flow again to draw the pages.
    val banner = TMMainViewModel.accListBannerList.collectAsState().value
    // Created here and handed down to AccGamesListView so its scroll position lives as long as the
    // page does.
    val state = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 2.dp, horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier
                .statusBarsHeight()
                .fillMaxWidth())
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "加速",
                    fontSize = 20.sp,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(modifier = Modifier.weight(1f))

                val searchInteraction = remember { MutableInteractionSource() }
                Image(painter = painterResource(id = R.mipmap.ic_search),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(searchInteraction, null) {
                            // Search needs a logged-in user; only a successful navigation logs the
                            // Tabpage_show event with result 1.
                            if (!UserInfo.isLogin) {
                                startLoginActivity(navController)

                            } else {
                                navController.navigate("search")
                                addSensorsEventV2(
                                    "Tabpage_show",
                                    mapOf("pagetype" to "Search", "result" to "1")
                                )
                            }
                        },
                    contentScale = ContentScale.Crop)
            }
            if (banner.isNotEmpty()) {
                AccTopBanner()
            }

            ChangeModeView()

            AccGamesListView(state)

        }
    }
}


@Composable
fun AccTopBanner(){
    // Delegated collection, so a new banner list recomposes only this box and the pager inside it.
    val bannerData by TMMainViewModel.accListBannerList.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .height(126.dp)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {

                },
            ), contentAlignment = Alignment.TopStart , )
        {
        BannerPicView(bannerData)
    }
}

/**
 * With no banners a single default image is drawn; otherwise a pager shows one image per banner,
 * draws the page dots over the pages and advances by itself every 3 seconds.
 */
@Composable
fun BoxScope.BannerPicView(bannerData:List<GetActivityData.Data>) {
    val navController = localNavController.current
    var isVisible by remember { mutableStateOf(false) }

    if (bannerData.isNullOrEmpty()) {
        //默认图
        Image(
            painter = painterResource(R.mipmap.ic_banner_default),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
    } else {
        val pageState = rememberPagerState(
            initialPage = 0,
        )
        var executeChangePage by remember { mutableStateOf(false) }
        // A plain local reset to 0 on every recomposition; it only carries the page number from a
        // press to the next release within one pointer handler.
        var currentPageIndex = 0

        HorizontalPager(
            count = bannerData.size,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(pageState.currentPage) {
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            when (event.type) {
                                //按下时记录当前页,暂停翻页
                                PointerEventType.Press -> {
                                    currentPageIndex = pageState.currentPage
                                    executeChangePage = false
                                }
                                //抬起时若页码变化则允许翻页
                                PointerEventType.Release -> {
                                    // The flag ends up true only when the page differs between
                                    // press and release, that is, after a swipe.
                                    executeChangePage = currentPageIndex != pageState.currentPage
                                }
                            }
                        }
                    }
                }
                .clickable(onClick = {})
                .drawWithContent {
                    drawContent()
                    //绘制多个小圆
                    drawBannerCircle(this, pageState.pageCount, pageState.currentPage)
                },

            state = pageState,
        ) { page ->
            AsyncImage(
                model = bannerData[page].img,
                placeholder = painterResource(R.mipmap.ic_banner_default),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(126.dp)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = BannerPageClick(bannerData, page, navController),
                    ),

                contentScale = ContentScale.Crop
            )

        }

        // Auto-advance: after 3 s it moves to the next page, wrapping with modulo (page 2 of 3
        // goes to 0), then flips isVisible. Flipping the key restarts the effect, which keeps the
        // carousel turning.
        LaunchedEffect(key1 = isVisible) {
            launch {
                delay(3000)
                pageState.animateScrollToPage(
                    page = (pageState.currentPage + 1) % (pageState.pageCount),
                )
                //切换标志以重新启动轮播
                isVisible = !isVisible
            }
        }
    }
}


// Draws the banner page indicator dots centred along the bottom edge, highlighting the current page.
fun drawBannerCircle(scope: ContentDrawScope, count: Int, current: Int) {
    // No dots are drawn for a single page. Dots are 18 dp apart around the horizontal centre, 12
    // dp above the bottom edge. With count 3, middle is 1 and the dots sit at -18, 0 and +18 dp.
    // With count 4, middle is 2 and they sit at -36, -18, 0 and +18 dp.
    if (count > 1) {
        val middle = count / 2
        with(scope) {
            (0 until count).forEachIndexed { index, _ ->
                if (index < middle) {
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2 - 18.dp.toPx() * (middle - index),
                            size.height - 12.dp.toPx()
                        )
                    )
                } else if (index == middle) {
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2,
                            size.height - 12.dp.toPx()
                        )
                    )
                } else {
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2 + 18.dp.toPx() * (index - middle),
                            size.height - 12.dp.toPx()
                        )
                    )
                }
            }
        }
    }
}

/**
 * Mode card: mode 0 shows the normal-mode title and every other value the e-sports title, while
 * the description checks for mode 1 specifically. The switch text launches showModeChooseAfterHide
 * in a coroutine scope tied to this composable.
 */
@Composable
fun ChangeModeView() {
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .height(72.dp)
            .background(Colors.black2c3c44, RoundedCornerShape(16.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (currentMode.value == 0) "普通模式" else "电竞模式",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = if (currentMode.value == 1) "WiFi和4G/5G双发包，无缝切换稳定网络" else "锁定WIFI或4G/5G,单个网络稳定加速",
                    color = Colors.gray80F1F3FF,
                    fontSize = 12.sp
                )
            }
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .width(72.dp)
                    .background(Colors.bgGray, RoundedCornerShape(50.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "切换",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        scope.launch {
                            showModeChooseAfterHide()
                        }
                    },
                    fontSize = 14.sp,
                    style = TextStyle(
                        color = Colors.textColorBlue,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}


/**
 * Shows the dialog that starts acceleration for a game and reports its progress.
 */
@SuppressLint("CoroutineCreationDuringComposition", "RestrictedApi")
@Composable
fun StartAccDialogView(gameId: MutableState<Int>) {
    // Body of the acceleration bottom sheet; its branch is chosen by accState. Init re-reads the
    // game and copies its selected server into selectServer. Success navigates to "accelerate",
    // stamps the game and hides the sheet. Fail shows a close button, optional ad slot 7 and an
    // error message. Any other state shows the game with a progress bar.
    val navController = localNavController.current
    // The game row is read from the DAO on every recomposition using the id held in gameId.
    var gameData = gameAccListDao()?.getGameById(gameId.value)
    val coroutineScope = rememberCoroutineScope()
    val state = accState.collectAsState().value
    when (state) {
        is AccState.Init -> {
            gameData = gameAccListDao()?.getGameById(gameId.value)
            // Only the first server flagged isSelected is copied; when none is flagged,
            // selectServer keeps its previous value.
            gameData?.servers?.let { servers ->
                servers.firstOrNull { it.isSelected }?.let { selectServer.value = it }
            }
        }

        is AccState.Success -> {
            // Keyed on the Success object, so this runs once for each new Success value and not on
            // every recomposition.
            LaunchedEffect(state) {
            // A game missing from the DAO stores 0 as the accelerated game id.
            accGameId.value = gameData?.game_id ?: 0
            // popBackStack returns false when no "accelerate" entry is on the back stack; then a
            // single-top navigation opens it. When an entry was popped, the route is opened again
            // after 100 ms on the main dispatcher.
            if (!navController.popBackStack("accelerate", true)) {
                navController.navigate("accelerate") {
                    launchSingleTop = true
                }
            } else {
                coroutineScope.launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        navController.navigate("accelerate")
                    }
                }
            }
            // After 20 ms the current time is saved as the game's last acceleration time and the
            // sheet is hidden; this runs separately from the navigation launched above.
            coroutineScope.launch {
                delay(20)
                gameData?.run {
                    lastAcTime = System.currentTimeMillis()
                    gameAccListDao()?.update(this)
                }
                bs.hide()
            }
            }
        }

        else -> {}
    }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = Color(0xFF394B56),
                shape = RoundedCornerShape(topStart = 50f, topEnd = 50f))
            .padding(top = 14.dp, bottom = 24.dp)
            .padding(horizontal = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (state is AccState.Fail) {
            val imageProcess = painterResource(id = R.mipmap.ic_bottom_close)
            Image(painter = imageProcess,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(24.dp)
                    .align(Alignment.End)
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        coroutineScope.launch {
                            bs.hide()
                        }
                    })
            // 广告位 7

            adData7?.let {
                CommonView.bannerAdView(
                    modifier = Modifier
                        .padding(bottom = 22.dp)
                        .fillMaxWidth()
                        .height(228.dp),
                    it,
                )
            }

            AsyncImage(
                model = R.mipmap.ic_acc_error,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 26.dp, bottom = 20.dp)
                    .size(50.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            Text(
                text = "加速失败请检查网络后重新加速",
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        } else {
            AsyncImage(
                model = gameData?.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 16.dp)
                    .size(60.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = gameData?.game_name ?: "",
                    style = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
            Text(text = "${if (currentMode.value == 0) "普通模式" else "电竞模式"}  | ${selectServer.value?.zh_name}",
                modifier = Modifier
                    .padding(top = 10.dp),
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 12.sp,
                )
            )
            LinearProgressIndicator(
                progress = if (state is AccState.Loading) {
                    state.progress
                } else 0f,
                modifier = Modifier
                    .padding(top = 37.dp)
                    .width(320.dp)
                    .height(12.dp)
                    .clip(RoundedCornerShape(50.dp)),
                color = Colors.textColorBlue,
                backgroundColor = Colors.textColorBlackBg,
            )
            Text(
                text = "正在加速${
                    when (state) {
                        is AccState.Success -> {
                            logD("  is AccViewModel.AccState.Success")
                            "100%"
                        }
                        is AccState.Loading -> {
                            "${(state.progress * 100).toInt()}%"
                        }
                        else -> {
                            ""
                        }
                    }
                }",
                modifier = Modifier
                    .padding(top = 8.dp),
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        }
    }
}


// Helpers that open the bottom sheet for choosing a service, starting acceleration,
// or choosing a mode, and set the related UI state.
fun showChooseService(data: ServerData) {
    // The chosen game's id and data are stored before bsShow is set, so the sheet reads them as
    // soon as it opens.
    TMMainViewModel.chooseServerGameId.value = data.game_id
    TMMainViewModel.chooseServerGameData.value = data
    bottomSheetType.value = BottomSheetType.ChooseService
    bsShow.value = true
}

fun showStartAccDialog() {
    // Resets accState to Init before opening, so the sheet starts in its Init branch and picks the
    // game's selected server; any stored choose-server game data is cleared.
    accState.value = AccState.Init
    TMMainViewModel.chooseServerGameData.value = null
    bottomSheetType.value = BottomSheetType.StartAcc
    bsShow.value = true
}

fun showModeChooseDialog() {
    // Only the sheet type changes; no mode state is touched before the sheet opens.
    bottomSheetType.value = BottomSheetType.ChooseMode
    bsShow.value = true
}


//region 游戏工具
@Composable
fun gameToolsView(data: ServerData) {
    // Tool row under a game card; the caller builds it only when toolData is non-empty, which
    // makes the non-null assertion on toolData hold for those calls.
    val fittedModifier = Modifier

    val listState = data.toolData!!

    val navPop = LocalNavController.current

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(42.dp),
    ) {

        // Thin line along the top edge of the box, separating the tools from the rest of the card.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.8.dp)
                .background(Colors.bgGray)
        )

        // Up to three tools share the width evenly; more tools scroll horizontally
        if (listState.size <= 3) {
            // Each tool takes an equal weight of the row, so three tools take a third each. Only
            // this branch reports the click to addSensorsEventV2 before handling it.
            Row(
                modifier = fittedModifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                listState.forEachIndexed { index, it ->
                    Box(
                        modifier = Modifier.weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    it?.let { tool ->
                                        addSensorsEventV2(
                                            "APPgame_tool", mapOf(
                                                Pair("gameID", data.game_id.toString()),
                                                Pair("toolname", tool.tool_name.toString()),
                                                Pair("source", "加速tab"),
                                                Pair("gametype", data.game_type.toString()),
                                            )
                                        )
                                        gameToolItemClickV2(tool, navPop)
                                    }
                                }),
                        contentAlignment = Alignment.Center
                    ) {
                        // Tool types 7, 1 and 2 show the tool's title; every other type shows its
                        // tool_name.
                        Text(
                            text = if (it?.tool_type == 7 || it?.tool_type == 1 || it?.tool_type == 2) {
                                "${it?.title}"
                            } else {
                                "${it?.tool_name}"
                            },
                            color = Colors.blue2,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    // A divider follows every tool except the last, so n tools get n-1 dividers
                    // (three tools get two).
                    if (listState.size > 1 && index < listState.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .height(15.dp)
                                .width(0.8.dp)
                                .background(Colors.bgGray)
                        )
                    }
                }
            }
        } else {
            // Tools keep their natural width here and the row scrolls sideways; the 26 dp padding
            // on each divider provides the spacing between them.
            Row(
                modifier = fittedModifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically
            ) {

                listState.forEachIndexed { index, it ->
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                it?.let { tool ->
                                    gameToolItemClickV2(tool, navPop)
                                }
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (it?.tool_type == 7 || it?.tool_type == 1 || it?.tool_type == 2) {
                                "${it?.title}"
                            } else {
                                "${it?.tool_name}"
                            },
                            color = Colors.blue2,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    if (listState.size > 1 && index < listState.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 26.dp)
                                .height(15.dp)
                                .width(0.8.dp)
                                .background(Colors.bgGray)
                        )
                    }
                }
            }
        }
    }
}
//endregion
