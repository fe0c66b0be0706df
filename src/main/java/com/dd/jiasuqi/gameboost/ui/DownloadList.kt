/*
 * Renders the download page, which has two tabs over the stored download records: the download tab
 * lists games not found by checkHasGameLocal, and the update tab lists games it does find. The
 * records come from a DAO flow that is re-filtered on every recomposition. A keyed polling effect
 * sets the label of the bulk button to either update-all or pause-all, and the click handler reads
 * that label to pick its action. Each row is drawn by DownloadListItem. The row derives a speed
 * from samples of currentSize, shows a status line for its state, and opens a confirm dialog
 * before it deletes a download.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.DownloadGame
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_CANCEL
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_DOWNLOADING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_FAILD
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_INIT
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_SUCESS
import com.dd.jiasuqi.gameboost.mode.GameVersion
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.getFormatFileSize
import com.dd.jiasuqi.gameboost.util.logD
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载列表
 */

@Composable
fun DownloadListPage() {
    // Used by the bulk-button and navigation click handlers, so their coroutines are cancelled
    // when the page leaves composition.
    val scope = rememberCoroutineScope()
    // The tab shown: 1 the download list, 2 the update list; kept while the page is on the back
    // stack.
    val downloadState = rememberSaveable { mutableStateOf(1) }
    // Null when downLoadInfoDao() returns null, and then nothing below the tab row is drawn. The
    // blocking getAll() result fills the first frame until the flow emits. A null entry's package
    // name becomes the string "null" through toString() and is passed to checkHasGameLocal as that
    // string.
    val downList = downLoadInfoDao()?.getAllFlow()
        ?.collectAsState(
            initial = downLoadInfoDao()?.getAll()
        )
        ?.value?.filter {
            //下载列表
            if (downloadState.value == 1) !checkHasGameLocal(
                it?.packageName.toString()
            )
            //更新列表
            else checkHasGameLocal(
                it?.packageName.toString()
            )
        }
    // Holds the label of the bulk button, and the click handler compares against this text to
    // choose update or pause. The value is remembered but not saved, so it starts again at the
    // update label when the page is recreated.
    val allDownloadBtnStr = remember {
        mutableStateOf("一键更新")
    }


    //每隔500毫秒 判断一次 一键全更新还是一键暂停全下按钮
    LaunchedEffect(downloadState.value, downList){
        // The keys are compared with equals, so a recomposition that yields an equal list does not
        // restart the loop. When the tab or the list contents change, the old loop is cancelled at
        // its next delay and a new one starts.
        while (true){
            // On the download tab the loop only sleeps and leaves the label untouched.
            if(downloadState.value == 2){
                // Waiting, paused and failed installed games still need an update,
                // so any of them makes the button offer a bulk update.
                if(
                    downList?.filter { checkHasGameLocal(it?.packageName.toString()) }
                        ?.filter { it?.downLoadState == GAME_DOWNLOAD_INIT || it?.downLoadState == GAME_DOWNLOAD_CANCEL || it?.downLoadState == GAME_DOWNLOAD_FAILD }
                    .isNullOrEmpty().not()
                ){
                    allDownloadBtnStr.value = "一键更新"
                }else if(
                    downList?.filter { it?.downLoadState != GAME_DOWNLOAD_INIT && it?.downLoadState != GAME_DOWNLOAD_CANCEL && it?.downLoadState != GAME_DOWNLOAD_FAILD }
                        ?.filter { it?.downLoadState == GAME_DOWNLOAD_DOWNLOADING }.isNullOrEmpty().not()){
                    // "Pause all" is offered only when nothing is pending and at least one game is
                    // downloading. If neither case holds, the label keeps its last value.
                    allDownloadBtnStr.value = "一键暂停"
                }
            }
            // The suspension point where key changes and leaving composition cancel the loop.
            delay(500)
        }
    }

    // Full-screen background, while the Column inside stacks the title bar, the tab row and either
    // the list or the empty placeholder.
    Box(
        modifier =  Modifier
            .fillMaxSize()
            .background(color = Colors.accMainBgColor)
    ) {
        // Children are centred horizontally, which puts the placeholder image and its two texts in
        // the middle of the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题区域
            AppBar("下载列表")

            //列表状态
            val listState = rememberLazyListState()

            // 下载/更新 按钮 (20 + 36 + 24 = 80dp)
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 20.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                //下载
                Box(
                    modifier = Modifier
                        .size(58.dp,36.dp)
                        .background(
                            shape = RoundedCornerShape(8.dp),
                            color = if(downloadState.value == 1) Color(0XFF2C3A41) else Colors.trans
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { // 切换到下载列表
                            // Changing this state re-runs the filter in downList, so the list
                            // switches to games not found locally.
                            downloadState.value = 1
                        },
                    contentAlignment = Alignment.Center
                ){
                    // The selected tab is white, 17sp and bold, and the other tab is grey, 15sp
                    // and normal.
                    Text(
                        text = "下载",
                        color = if(downloadState.value == 1) Colors.white else Color(0XFFB5BEC2),
                        fontSize = if(downloadState.value == 1) 17.sp else 15.sp,
                        fontWeight = if(downloadState.value == 1) FontWeight.Bold else FontWeight.Normal
                    )
                }

                //更新
                Box(
                    modifier = Modifier
                        .size(58.dp,36.dp)
                        .background(
                            shape = RoundedCornerShape(8.dp),
                            color = if (downloadState.value == 2) Color(0XFF2C3A41) else Colors.trans
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { // 切换到更新列表
                            // Switches the filter to installed games and makes the bulk button
                            // eligible for display.
                            downloadState.value = 2
                        },
                    contentAlignment = Alignment.Center
                ){
                    // Same styling rule as the download tab, keyed on state 2.
                    Text(
                        text = "更新",
                        color = if (downloadState.value == 2) Colors.white else Color(0XFFB5BEC2),
                        fontSize = if(downloadState.value == 2) 17.sp else 15.sp,
                        fontWeight = if(downloadState.value == 2) FontWeight.Bold else FontWeight.Normal
                    )
                }

                // Takes up the leftover width of the Row, which pushes the bulk button to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))

                // The bulk button exists only on the update tab and only when that tab has at
                // least one entry.
                if(downloadState.value == 2){
                    // If downList is null, isNullOrEmpty is true and the button is hidden.
                    if(downList.isNullOrEmpty().not()) {
                        // Shows the label most recently set by the polling loop.
                        Text(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The action is chosen by text equality with the update label,
                                    // so the label written by the loop decides what a tap does.
                                    if (allDownloadBtnStr.value == "一键更新") {
                                        //更新
                                        scope.launch(Dispatchers.IO) { // 在协程作用域内
                                            // Every non-null entry is handed to
                                            // downLoadGameBgService whatever its state, including
                                            // entries that are already downloading or finished.
                                            downList.forEach { downLoadGameInfo ->
                                                if (downLoadGameInfo != null) {
                                                    // Passed the DownLoadGameInfo record itself.
                                                    DownloadGame.downLoadGameBgService(downLoadGameInfo)
                                                }
                                            }
                                        }
                                    } else {
                                        //暂停
                                        downList.forEach { downLoadGameInfo ->
                                            DownloadGame.removeTask(downLoadGameInfo?.id ?: -1)
                                        }
                                    }
                                },
                            text = allDownloadBtnStr.value,
                            color = Colors.white,
                            fontSize = 15.sp,
                        )
                    }
                }
            }

            //下载/更新列表
            if(downList != null) {
                // Read here because composition locals are only available during composition, and
                // the placeholder click later uses it inside a coroutine.
                val navController = LocalNavController.current
                // An empty filtered list shows the placeholder instead of the LazyColumn.
                if ( downList.isEmpty().not()) {
                    // The bottom content padding uses the navigation-bar inset so the last card
                    // can scroll above the system bar. The 16dp spacing separates the cards.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            ),
                        contentPadding = rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars,
                            applyTop = false,
                            applyBottom = true
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Null records take a slot in items but draw nothing. The current tab is
                        // passed down so each row can decide whether to show its close icon.
                        items(downList) { downLoadGameInfo ->
                            if (downLoadGameInfo != null) {
                                // Each row keeps its own remembered speed and dialog state.
                                DownloadListItem(
                                    item = downLoadGameInfo,
                                    listType = downloadState.value
                                )
                            }
                        }
                    }
                }else{
                    //列表为空时的占位图
                    Image(
                        painter = painterResource(R.mipmap.ic_no_download_list),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 140.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            )
                            .size(105.dp, 113.dp)
                    )
                    //文案
                    Text(
                        if (downloadState.value == 1) "暂无下载内容" else "暂无游戏更新",
                        style = TextStyle(
                            color = Color(0XFF888F98),
                            fontSize = 13.sp
                        )
                    )

                    // On both tabs the link only pops the back stack, so it returns to whichever
                    // screen opened this page.
                    Text(
                        if (downloadState.value == 1) "去游戏库看看 >" else "去加速游戏 >",
                        style = TextStyle(
                            color = Colors.white,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.5.sp
                        ),
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Launched in the page scope so the back-stack pop runs outside
                                // the click callback.
                                scope.launch {
                                    // Removes this page and shows the previous destination.
                                    navController.popBackStack()
                                }
                            }
                    )

                }
            }
        }
    }
}

/**
 * Draws one card for a record: the icon opens game details, the middle column shows the name and a
 * state-specific status, the shared accelerate button sits on the right, and a close icon opens a
 * delete confirmation. Speed is worked out here from two successive samples of item.currentSize.
 */
@Composable
fun DownloadListItem(item: DownLoadGameInfo, listType: Int) {
    // Used by the icon click to open the details route for this game.
    val navController = LocalNavController.current
    // The size from the previous sample, kept across recompositions so the next sample can be
    // compared with it.
    var beforeSize by remember {
        mutableStateOf(0L)
    }
    // The latest sampled item.currentSize.
    var nowSize by remember {
        mutableStateOf(0L)
    }
    // Keeps the last computed value, because later samples that show no change leave it as it is.
    var speed by remember {
        mutableStateOf("0 KB/s")
    }
    // Passed to CommonDialog as its visibility state, and set to true by the close icon.
    val showDeleteTips = remember {
        mutableStateOf(false)
    }
    // Toggled only to force a recomposition after a delete. The close-icon block reads it.
    val update = remember {
        mutableStateOf(false)
    }
    // Logs on every recomposition of the row.
    logD("item : $item")
    // Scope for the delete, tied to this row's time in composition.
    val coroutineScope = rememberCoroutineScope()

    // The block sets the dialog text and the confirm action on the dialog's builder.
    CommonDialog(showDeleteTips) {
        context = "是否停止下载并清除下载内容?"
        posBtnClick = {
            coroutineScope.launch {
                // Runs before the local reset, so the samples restart only after deleteDownload
                // returns.
                DownloadGame.deleteDownload(item)
                // Zeroing both samples makes the speed check skip the next sample, so a difference
                // that spans the delete is never shown.
                nowSize = 0L
                beforeSize = 0L
                // Flipping this value invalidates the scope that reads it, so the row recomposes
                // right after the delete.
                update.value = !update.value
            }
        }
    }

    //每隔500毫秒计算一次下载速度
    LaunchedEffect(System.currentTimeMillis() / 500 ){
        // Shifts the previous sample before reading the new one, so the two values always come
        // from successive runs.
        beforeSize = nowSize
        nowSize = item.currentSize
        logD("nowSize : $nowSize")
        // This skips the first sample after composition or a delete, when beforeSize is 0, and it
        // also skips samples with no progress. In those cases speed keeps its previous text.
        if(beforeSize != 0L && nowSize != 0L  && nowSize - beforeSize != 0L ) {
            // The difference covers about 500 ms, so it is doubled to get a per-second figure. For
            // example, 1,000,000 followed by 1,250,000 gives 500,000. That value goes to
            // getFormatFileSize with 1024 as its second argument.
            speed = getFormatFileSize((nowSize - beforeSize) * 2, 1024) + "/s"
        }
    }

    // The close icons are aligned TopEnd inside this Box, so they overlap the card's top-right
    // corner instead of taking up row space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0XFF2C3C44),
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The Row is 50dp tall with 18dp of padding above and below it, so each card is 86dp tall.
        Row(
            modifier = Modifier
                .padding(vertical = 18.dp)
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            //游戏icon
            AsyncImage(
                model = item.gameIcon,
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        //游戏详情
                        navController.navigate("gameDetails/" + item.id) {
                            // If the details screen is already at the top of the stack, a repeat
                            // tap reuses it instead of stacking a copy.
                            launchSingleTop = true
                        }
                    },
                placeholder = painterResource(R.mipmap.ic_game_icon_default),
                contentScale = ContentScale.Crop,
            )
            // The weight gives the text column all the width between the icon and the button, and
            // the ellipsis keeps long names to one line.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                //游戏名称
                Text(
                    text = item.gameName ?: "",
                    fontSize = 17.sp,
                    lineHeight = 25.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Colors.text_F1F3FF,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier
                        .padding(
                            start = 12.dp
                        )
                )

                // Null means the row has no second line. Waiting (-1) shows "installed version code >
                // new version code", or an empty string when the package is not found among
                // installed packages.
                val statusText = when (item.downLoadState) {
                    // 等待中：显示已安装版本与新版本
                    GAME_DOWNLOAD_INIT -> MainActivity.allLocalPackages
                        .find { apkInfo -> apkInfo.packageName == item.packageName }
                        ?.let { "${it.longVersionCode} > ${item.versionCode}" } ?: ""

                    //正在下载
                    GAME_DOWNLOAD_DOWNLOADING -> speed

                    //下载成功
                    GAME_DOWNLOAD_SUCESS -> "下载完成"

                    //下载失败
                    GAME_DOWNLOAD_FAILD -> "下载失败"

                    // A paused download keeps its card but shows no speed.
                    GAME_DOWNLOAD_CANCEL -> "下载已暂停"

                    else -> null
                }

                // States not listed in the when show only the name line.
                if (statusText != null) {
                    // The status is grey, 13sp, on one line, and sits 2dp below the name.
                    Text(
                        text = statusText,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(color = Colors.text_gray50),
                        modifier = Modifier
                            .padding(
                                start = 12.dp,
                                top = 2.dp
                            )
                    )
                }

            }

            // Builds the ServerData shape that AccBtnCommon takes from the stored record. The
            // stored URL and version code become its version entry. A null icon becomes the string
            // "null" through toString().
            val serverData = ServerData(
                game_id = item.id,
                game_name = item.gameName ?: "",
                game_package = item.packageName,
                game_icon = item.gameIcon.toString(),
                game_version = GameVersion(
                    download_url = item.url,
                    version_number = item.versionCode
                )
            )

            // The shared button is fixed at 72 by 30dp and gets all its game data from serverData.
            AccBtnCommon(serverData,
                btnHeight = 30.dp,
                btnWidth = 72.dp,
            )
        }
        // On the download tab every row can be deleted. On the update tab, a row still waiting to
        // update has no close icon.
        if(listType == 1 || item.downLoadState != GAME_DOWNLOAD_INIT){
            // 读取 update，使其变化时重组
            update.value
            // Only this image is clickable, and a tap only opens the confirm dialog. Nothing is
            // deleted until the confirm action runs.
            Image(
                painter = painterResource(R.mipmap.ic_donload_close),
                contentDescription = "",
                modifier = Modifier
                    .size(34.5f.dp,22.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        //取消下载任务弹框
                        showDeleteTips.value = true
                    }
            )
            // This image is drawn after the first one and inset by 3dp from the top and 7dp from
            // the end, so it sits on top of the first image at the corner.
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 3.dp, end = 7.dp)
                    .size(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }

}
