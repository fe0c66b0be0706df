/*
 * Builds the acceleration screen: a game card, a latency summary row, an optional tools grid, a
 * banner ad and a crosshair panel, with a fixed bottom bar holding stop and start buttons.
 * AccelerateView watches the shared accState flow; on success it may launch the game, and on
 * failure or reset it pops the "accelerate" route. The current game is read from gameAccListDao by
 * accGameId each time it is needed. Composables here that call viewModel() under the same store
 * owner share one AccViewModel, so a flag set in one place, such as showStopAccTipsDialog, drives
 * a dialog composed in another. The draw helpers plot latency onto a caller-supplied Canvas,
 * scaled to 300dp wide and 90dp tall, with label and grid rows 30dp apart.
 */
package com.dd.jiasuqi.gameboost.ui

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameDetail
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.accTime
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.ad.adData6
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.CommonView
import com.dd.jiasuqi.gameboost.ui.views.TextFlipView
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.launchAPK
import com.dd.jiasuqi.gameboost.util.observeAsState
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.showDrawOverPermissionDialog
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

/**
 * Global flag read by NoAppTipsDialog; setting it to true shows the no-app dialog while a screen
 * hosting that composable is composed.
 */
val showNoAppTipsDialog = mutableStateOf(false)

/**
 * Checked state of the crosshair switch in AimHelperView. It is held at top level, so it outlives
 * the screen's composition and keeps its value when the user leaves and returns.
 */
val aimShowState = mutableStateOf(false)

/**
 * Screen for the "accelerate" route. It needs API 30 because it composes AimHelperView, which
 * carries the same requirement. The scrolling column and the bottom button bar are siblings in one
 * Box, so the bar overlays the content instead of taking layout space from it.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun AccelerateView() {
    val localNavController = LocalNavController.current
    // Collecting the flow as state makes the first LaunchedEffect below restart for each distinct
    // accState value.
    val currentAccState by accState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Resolved from the current ViewModelStoreOwner, so the child composables below that call
    // viewModel() receive this same instance and its state.
    val accelerateViewModel: AccViewModel = viewModel()
    //监听加速状态

    LaunchedEffect(currentAccState) {
        //加速成功，到了可以立刻启动游戏的时机，并且用户设置了立刻启动游戏，这时候直接调用游戏启动的逻辑
        if (accState.value == AccState.Success
            && UserInfo.startGameImmediately && accTime.value < 6) {
            // Auto-launch fires only while accTime is below 6, so the same state arriving later in
            // a session does not relaunch the game. Entries with a non-empty game_url are skipped
            // here and are left to the start button's webView route.
            val serverData = gameAccListDao()?.getGameById(accGameId.value.toInt())
            if (serverData?.game_url.isNullOrEmpty()) {
                // game_package holds comma-separated package names, and only a single-package
                // entry is launched automatically. For example, "a.b" splits into 1 item and
                // launches, while "a.b,c.d" splits into 2 and nothing happens here. The start
                // button handles that case with a chooser.
                gameAccListDao()?.getGameById(accGameId.value.toInt())?.let { data ->
                    if (data.game_package.split(",").size == 1) {
                        launchAPK(data.game_package, showNoAppTips)
                    }
                }
            }

        }
        //加速失败,如果在当前页面的话，直接跳转回去
        if (accState.value == AccState.Fail) {
            // Checking the route first keeps the pop from removing some other screen when the
            // state changes while the user is elsewhere.
            if (localNavController.currentBackStackEntry?.destination?.route == "accelerate") {
                localNavController.popBackStack()
            }
        }
        //加速已停止，如果在当前页面的话，直接跳转回去
        if (accState.value == AccState.Init) {
            // Uses the same route guard as the failure case, applied when acceleration returns to
            // Init.
            if (localNavController.currentBackStackEntry?.destination?.route == "accelerate") {
                localNavController.popBackStack()
            }
        }
    }
    //页面首次创建需要进行API请求进行初始化
    LaunchedEffect(true) {
        // The effect is keyed on a constant, so both requests run once each time the screen enters
        // composition, not on every recomposition.
        accelerateViewModel.getGameToolData(accGameId.value.toInt())

        accelerateViewModel.getAimConfig(accGameId.value.toInt())
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor)
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar(
                "",
                Colors.chargeTopBlack,
                backClick = {
                    if(gameAccListDao()?.getGameById(accGameId.value.toInt())?.game_url?.isNotEmpty() == true){
                        // Only games with a non-empty game_url run accelerateViewStopVpn from the
                        // back button; for other games this lambda does nothing.
                        coroutineScope.launch {
                            accelerateViewStopVpn()
                        }
                    }

                },
                content = {
                    Box(
                        Modifier
                            .width(80.dp)
                            .height(28.dp)
                            .border(
                                1.dp,
                                color =
                                if(currentMode.value == 0) Color(0xFF556A77) else Colors.textColorBlue,
                                RoundedCornerShape(50.dp)
                            )
                            .clickable(remember {
                                // A remembered interaction source with a null indication keeps the
                                // mode pill clickable but shows no ripple.
                                MutableInteractionSource()
                            }, null) {
                                // AccelerateViewLaunchSheet returns a function, which is invoked
                                // at once on each tap. The scope it receives comes from
                                // rememberCoroutineScope, so any work launched in it is cancelled
                                // when this screen leaves composition.
                                AccelerateViewLaunchSheet(coroutineScope)()
                            }
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        // Mode 0 shows the normal-mode label in white; any other value shows the
                        // esports-mode label in blue, matching the border color chosen above.
                        Text(
                            text = (if(currentMode.value == 0) "普通模式" else "电竞模式") + " ",
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = if(currentMode.value == 0) Colors.white else Colors.textColorBlue
                            )
                        )
                    }

                    AsyncImage(
                        model = R.mipmap.ic_acc_kefu,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .size(28.dp)
                            .clickable(remember {
                                MutableInteractionSource()
                            }, null) {
                                openHelper()
                            }
                    )
                })
            Column(
                Modifier
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The flip banner is shown only for a non-empty activityList. The second lookup
                // inside relies on this check for its non-null assertion.
                if (!gameAccListDao()?.getGameById(accGameId.value.toInt())?.activityList.isNullOrEmpty()) {
                    TextFlipView(
                        data = gameAccListDao()?.getGameById(accGameId.value.toInt())?.activityList!!,
                        bgColor = Color(0xFF394B56),
                        shape = RoundedCornerShape(25.dp),
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .padding(horizontal = 16.dp),
                    )
                }

                // The card gets the higher zIndex because AccInfoView is pulled up 20dp underneath
                // it. If the indices were swapped, the info panel would paint over the card's
                // bottom strip.
                GameCardView(
                    Modifier.zIndex(5f)
                )
                AccInfoView(
                    Modifier.zIndex(1f)
                )
                // A null or empty tool list hides the whole tools panel, including its rounded
                // background.
                val accTools = accelerateViewModel.accPageToolData.collectAsState().value
                if (!accTools.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .offset(y = (-8).dp)
                            .padding(top = 0.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color(0xFF2C3C44), RoundedCornerShape(16.dp))
                            .clip(RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            modifier = Modifier
                                .height(accTools.size.let {
                                    // With four columns per row, up to four tools fit one row at
                                    // 122dp, and more than four get 224dp, sized for two rows with
                                    // the 32dp row spacing. For example, 6 tools give 224dp with
                                    // rows of 4 and 2. Any row beyond the second scrolls inside
                                    // the grid's fixed height.
                                    if (it > 4) 224.dp else 122.dp
                                })
                                .padding(16.dp, 24.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(32.dp),

                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // AccelerateViewItemContent(accTools) builds the per-index item lambda
                            // over the same list whose size is passed here, so indices stay in
                            // range.
                            items(accTools.size, itemContent = AccelerateViewItemContent(accTools))
                        }
                    }
                }

                // The banner appears only once adData6 is set, and its 343 by 228 size pair
                // matches the 228dp height given to the modifier.
                if (adData6 != null) {
                    CommonView.bannerAdView(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(228.dp),
                        ad = adData6!!,
                        size = Pair(343, 228),
                    )
                }

                // aimPicUrl is written during composition on both branches. It takes the picture
                // URL and the crosshair panel is shown when one exists; otherwise the value is
                // cleared and the panel is left out.
                if (accelerateViewModel.aimHelperPic.value.isNotEmpty()) {
                    aimPicUrl = accelerateViewModel.aimHelperPic.value
                    AimHelperView()
                }else{
                    aimPicUrl = ""
                }

                // The 160dp tail lets the last card scroll clear of the overlaid bottom bar. That
                // bar takes 120dp plus 16dp of bottom padding and the navigation bar inset.
                Spacer(
                    modifier = Modifier
                        .height(160.dp)
                )
            }

        }
        // Aligned to BottomCenter in the same Box as the scrolling column, so it floats above the
        // content instead of pushing it up.
        Box(
            Modifier
                .padding(bottom = 16.dp)
                .navigationBarsPadding()
                .fillMaxWidth()
                .height(120.dp)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping stop only raises showStopAccTipsDialog. The confirmation dialog that
                // stopAccTipDialog composes inside GameCardView handles the rest.
                Box(
                    Modifier
                        .height(50.dp)
                        .width(122.dp)
                        .clip(RoundedCornerShape(50.dp))
                        .background(
                            Color(0xFF3A4F58),
                            RoundedCornerShape(50.dp)
                        )
                        .clickable { accelerateViewModel.showStopAccTipsDialog.value = true },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "停止",
                        style = TextStyle(
                            fontSize = 20.sp,
                            color = Colors.text_F1F3FF
                        )
                    )
                }
                // The weighted spacer pushes the 122dp stop button and the 210dp start button to
                // opposite edges of the row.
                Spacer(
                    modifier = Modifier
                        .weight(1.0f)
                )
                Box(
                    Modifier
                        .height(50.dp)
                        .width(210.dp)
                        .background(
                            Colors.accBtnBg,
                            RoundedCornerShape(50.dp)
                        )
                        .clickable {
                            // The game is looked up again at tap time, so the click follows the
                            // current accGameId. An empty game_url launches the app directly when
                            // game_package names one package, or opens the chooser when it lists
                            // several. Any other game_url opens in the webView route.
                            gameAccListDao()?.getGameById(accGameId.value.toInt())?.let { data ->
                                if (data.game_url?.length == 0) {
                                    if (data.game_package.split(",").size == 1) {
                                        launchAPK(data.game_package, showNoAppTips)
                                    } else {
                                        showChooseLaunchGameDialog(data.game_package)
                                    }
                                } else {
                                    // The URL is percent-encoded so its slashes and query
                                    // characters stay inside one route segment instead of
                                    // splitting the route pattern. The trailing 5 and 0 fill the
                                    // route's remaining arguments.
                                    localNavController.navigate(
                                        "webView/${
                                            URLEncoder.encode(
                                                data.game_url,
                                                StandardCharsets.UTF_8.toString()
                                            )
                                        }/5/0", SingleTopNavOptions
                                    )
                                }
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses the same game_url length test as the click handler. It reads
                    // start game when a tap launches an app, and register now when a tap opens the
                    // URL.
                    Text(
                        if (gameAccListDao()?.getGameById(accGameId.value.toInt())?.game_url?.length == 0
                        ) "开启游戏" else "立即注册",
                        style = TextStyle(
                            color = Colors.white,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

    }

    // Hosts the dialog driven by the global showNoAppTipsDialog flag while this screen is
    // composed.
    NoAppTipsDialog()

}


/**
 * Binds the global showNoAppTipsDialog flag to the shared CommonDialog with the
 * NoAppInstalledDialogConfig content; the dialog is visible while the flag is true.
 */
@Composable
fun NoAppTipsDialog(){
    CommonDialog(
        state = showNoAppTipsDialog,
        data = NoAppInstalledDialogConfig,
    )
}

/**
 * Crosshair panel with a header that links to the aimSetting route and a switch whose changes go
 * through AimHelperToggleHandler. It also hosts the overlay-permission dialog, and it needs API 30
 * like its caller.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun AimHelperView() {
    val localNavController = LocalNavController.current
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState().value

    LaunchedEffect(lifecycleState) {
        when (lifecycleState) {
            Lifecycle.Event.ON_RESUME -> {
            }

            else -> {}
        }
    }
    // The fixed 110dp height holds the header row and the switch row, with its 24dp top padding,
    // inside 16dp of inner padding.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .height(110.dp)
            .fillMaxWidth()
            .background(Color(0xFF2C3C44), RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Column {
            Row(
                Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "游戏工具",
                    fontSize = 12.sp,
                    style = TextStyle(
                        color = Colors.text_gray
                    )
                )
                Spacer(Modifier.weight(1.0f))
                Text(
                    text = "准星设置 >",
                    modifier = Modifier.clickable {
                        localNavController.navigate("aimSetting")
                    },
                    fontSize = 12.sp,
                    style = TextStyle(
                        color = Color(0xFF41DE76)
                    )
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_aim),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 7.dp)
                        .size(24.dp)
                )
                Text(
                    text = "FPS游戏准心",
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = Colors.text_gray,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(
                    Modifier
                        .weight(1.0f)
                )
                // checked reads aimShowState directly, so this is a controlled switch: a tap alone
                // does not move it, and it reflects whatever AimHelperToggleHandler writes to that
                // state.
                Switch(
                    checked = aimShowState.value,
                    onCheckedChange = AimHelperToggleHandler,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Colors.textColorBlueEnd,
                        uncheckedThumbColor = Colors.white,
                        uncheckedTrackColor = Colors.white,
                    )
                )
            }

        }
    }
    // The switch handler raises this flag when the overlay permission is missing.
    AimHelperDialog(showDrawOverPermissionDialog)
}

/**
 * Strokes the pre-acceleration latency curve from viewModel.beforePing2 as a 1dp reddish line.
 * Point i sits at x = i * 300dp / timePoint and y = value * 90dp / maxChartY, so a value equal to
 * maxChartY lands at 90dp. The first point is read unconditionally, so the list must hold at least
 * one value; with exactly one, the loop runs zero times and only the start point is set. At
 * density 3 with the default 15 points, chartWidth is 900px and neighboring points are 60px apart.
 */
fun drawBeforeAccLine(
    drawScope: DrawScope,
    canvas: Canvas,
    viewModel: AccViewModel,
    timePoint: Int = 15
) {
    with(drawScope) {
        val delayList = viewModel.beforePing2
        val chartWidth = 300.dp.toPx()
        val deltaX = chartWidth / timePoint

        //paint样式
       val paint = android.graphics.Paint().apply {
            strokeWidth = 1.dp.toPx()
            style = android.graphics.Paint.Style.STROKE
            color = android.graphics.Color.argb(255, 182, 70, 70)
            isAntiAlias = true
        }
        //区间的高度
        val sectionHeight = 90.dp.toPx() / viewModel.maxChartY
        //相邻两点在X轴上的间距
        val deltaY = 300.dp.toPx() / (timePoint)

        // This is an android.graphics.Path because it is drawn through nativeCanvas rather than
        // the Compose Canvas API.
        val path = Path()
        path.moveTo(
            0.0f,
            delayList[0] * sectionHeight
        )
        //每个区间绘制一段曲线：两点相等时画直线，否则画贝塞尔曲线
        for (index in 0..delayList.size - 2) {
            // Equal neighbors get a straight segment. deltaY equals deltaX here, both being 300dp
            // / timePoint, so this segment ends at the same x as the curve branches.
            if (delayList[index] == delayList[index + 1]) {
                path.lineTo(
                    (index + 1) * deltaY,
                    delayList[index] * sectionHeight
                )
                continue
            } else if (delayList[index] < delayList[index + 1]) {
                // Control points sit at one quarter and three quarters of the segment, shifted by
                // 20px: the first by +20 in x and -20 in y, the second by -20 in x and +20 in y.
                // For example, with deltaX 60, segment index 2 runs from x 120 to 180 and y 30 to
                // 90. That gives controls (155, 25) and (145, 95) and ends at (180, 90).
                path.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 - 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 + 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )
                continue
            } else {
                // A falling segment mirrors the rising case. The y offsets flip sign, so the first
                // control is still pulled back against the direction of travel and the second is
                // pushed past it.
                path.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 + 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 - 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )
            }
        }

        // No transform is applied here, so any axis flip or offset comes from the state of the
        // canvas the caller passes in.
        canvas.nativeCanvas.drawPath(path, paint)

    }

}

/**
 * Draws the post-acceleration latency from viewModel.afterPing2 in two layers: a gradient-filled
 * area under the curve and a 3dp cyan stroke on top. It uses the same 300dp by 90dp scaling and
 * the same Bezier control points as drawBeforeAccLine, so both curves line up on one canvas. The
 * list must hold at least one value.
 */
fun drawAfterAccLine(
    drawScope: DrawScope,
    canvas: Canvas,
    viewModel: AccViewModel,
    timePoint: Int = 15
) {
    with(drawScope) {
        val delayList = viewModel.afterPing2
        val chartWidth = 300.dp.toPx()
        val deltaX = chartWidth / timePoint

        //paint样式
        val paint = android.graphics.Paint().apply {
            strokeWidth = 1.dp.toPx()
            color = android.graphics.Color.argb(255, 182, 70, 70)
            isAntiAlias = true
            // The vertical gradient runs from alpha 200 at y = 90dp to alpha 10 at y = 0 and is
            // clamped outside that band. The paint keeps Android's default FILL style, so the
            // shader colors the enclosed area rather than an outline.
            shader = LinearGradient(0f,
                90.dp.toPx(), 0f, 0f,
                android.graphics.Color.argb(200, 18, 204, 204),
                android.graphics.Color.argb(10, 18, 204, 204),
                Shader.TileMode.CLAMP)
        }

        val path2 = Path()

        val sectionHeight = 90.dp.toPx() / viewModel.maxChartY

        val deltaY = 300.dp.toPx() / (timePoint)

        //填充区域的路径，从原点开始
        val areaPath = Path()
        // The area path starts on the baseline at the origin and rises to the first point, so y =
        // 0 bounds the filled region on the left.
        areaPath.moveTo(
            0.0f,
            0.0f
        )
        areaPath.lineTo(
            0.0f,
            delayList[0] * sectionHeight
        )
        path2.moveTo(
            0.0f,
            delayList[0] * sectionHeight
        )
        //每个区间绘制一段曲线
        for (index in 0..delayList.size - 2) {
            // Each branch appends an identical segment to both paths, which keeps the area's upper
            // edge and the stroked line on the same curve.
            if (delayList[index] == delayList[index + 1]) {
                areaPath.lineTo(
                    (index + 1) * deltaY,
                    delayList[index] * sectionHeight
                )
                path2.lineTo(
                    (index + 1) * deltaY,
                    delayList[index] * sectionHeight
                )
                continue
            } else if (delayList[index] < delayList[index + 1]) {

                areaPath.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 - 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 + 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )
                path2.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 - 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 + 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )
                continue
            } else {
                areaPath.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 + 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 - 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )
                path2.cubicTo(
                    (index * deltaX + (index * deltaX + (index + 1) * deltaX) / 2) / 2 + 20,
                    (delayList[index] * sectionHeight + (delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2) / 2 + 20,
                    ((index * deltaX + (index + 1) * deltaX) / 2 + (index + 1) * deltaX) / 2 - 20,
                    ((delayList[index] * sectionHeight + delayList[index + 1] * sectionHeight) / 2 + delayList[index + 1] * sectionHeight) / 2 - 20,
                    (index + 1) * deltaX,
                    delayList[index + 1] * sectionHeight,
                )

            }

        }
        // Both paths end with a straight segment to the baseline at chartWidth. When areaPath is
        // filled, Android closes the open contour back to the origin along y = 0.
        areaPath.lineTo(
            chartWidth,
            0f.dp.toPx()
        )
        // path2 gets the same closing segment, so the stroke also shows a line from the last point
        // down to the baseline at the right edge.
        path2.lineTo(
            chartWidth,
            0f.dp.toPx()
        )

        // The area is drawn first and the stroke second, so the line stays visible on top of the
        // fill.
        canvas.nativeCanvas.drawPath(areaPath, paint)

        val paintLine = android.graphics.Paint().apply {
            strokeWidth = 3.dp.toPx()
            isAntiAlias = true
            style = android.graphics.Paint.Style.STROKE
            color = android.graphics.Color.argb(255, 0, 219, 226)

        }
        canvas.nativeCanvas.drawPath(path2, paintLine)

        paintLine.style = android.graphics.Paint.Style.FILL


    }

}

/**
 * Draws four y-axis labels 30dp apart, to the left of the origin, in a cyan gradient. The first
 * label is 0 and the rest are maxNum / 3 * index using integer division. For example, maxNum 100
 * gives 0, 33, 66, 99, and maxNum 2 gives 0, 0, 0, 0.
 */
fun drawTextOfYLeft(
    drawScope: DrawScope,
    maxNum: Int,
    canvas: Canvas,
) {
    with(drawScope) {
        val paint = android.graphics.Paint().apply {
            strokeWidth = 2f
            style = Paint.Style.FILL
            // The gradient coordinates are in canvas space at draw time, and CLAMP extends the end
            // colors beyond the 20 by 15px ramp.
            shader = LinearGradient(0f,
                0f, 20f, 15f,
                intArrayOf(android.graphics.Color.argb(255, 18,204, 204),
                    android.graphics.Color.argb(33, 18, 204, 204),),
                null,
                Shader.TileMode.CLAMP)
            textSize = 11.dp.toPx()
            isAntiAlias = true
        }
        val textRect = Rect()
        // This save pairs with the restore after the loop, undoing the translations that
        // accumulate across iterations.
        canvas.save()
                for (index in 0..3){
                    if (index > 0) {
                        // Translations accumulate, so the labels land at 0, 30, 60 and 90dp, the
                        // same rows drawXLine strokes.
                        canvas.translate(0f, 30.dp.toPx())
                    }
                    val text = if (index == 0) index.toString() else (maxNum/3 * index).toString()
                    canvas.save()
                    // The vertical mirror applies to this label only; the inner restore removes it
                    // before the next translation, which therefore moves in the unmirrored
                    // direction.
                    canvas.scale(1f, -1f)
                    // 获得 text 的宽度和高度
                    paint.getTextBounds(text, 0, text.length, textRect)
                    // x places the label's right edge 42px left of the axis: minus its measured
                    // width, minus 42. y offsets it by half its measured height less 10px, in the
                    // mirrored space.
                    canvas.nativeCanvas.drawText(
                        text,
                        -textRect.width().toFloat() - 42f,
                        textRect.height().toFloat() / 2 - 10f,
                        paint,
                    )
                    canvas.restore()

                }



        canvas.restore()
    }

}

fun drawXLine(
    drawScope: DrawScope,
    bottom: Float,
    top: Float,
    canvas: Canvas
){
    with(drawScope) {
        val paint = androidx.compose.ui.graphics.Paint()
            .apply {
                this.strokeWidth = 1.dp.toPx()
                style = PaintingStyle.Stroke
                color = Color(57,75,86,255)
            }
        val lineWidth = size.width -top -80.0f

        val path = androidx.compose.ui.graphics.Path()

        // A fresh Path starts at (0, 0), so this single lineTo gives a segment along the x axis
        // from the origin.
        path.lineTo(lineWidth, 0f)

        canvas.drawPath(
            path, paint
        )
        // The three translations inside the save accumulate to 30, 60 and 90dp. restore then
        // returns the canvas to its state before the loop, so the caller's transform is unchanged.
        canvas.save()
                //连续绘制
                for (i in 0..2){
                    canvas.translate(
                        0f, 30.dp.toPx()
                    )
                    canvas.drawPath(
                        path,
                        paint
                    )
                }

        canvas.restore()
    }


}


/**
 * 测速延迟
 */
@Composable
fun AccDelayView(modifier: Modifier = Modifier) {
    // Same AccViewModel instance as the screen when composed under the same store owner, so the
    // items below read afterPing from the view model that updateChart runs on.
    val accelerateViewModel: AccViewModel = viewModel()

    // updateChart starts once when this row enters composition. Its coroutine is cancelled when
    // the row leaves.
    LaunchedEffect(Unit) {
        accelerateViewModel.updateChart()
    }

    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 30.dp)
            .height(70.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        SpeedTestItemView(1)
        // The middle item has weight 1.8, so the three slots split the width 1 : 1.8 : 1. For
        // example, 304dp after the 30dp start padding splits into 80, 144 and 80dp, each slot
        // holding a centered 70dp box.
        SpeedTestItemView(2, weight = 1.8f)
        SpeedTestItemView(3)

    }


}

/**
 * One metric slot chosen by viewType: 1 is the boost percentage, 2 the post-acceleration latency
 * in ms, and 3 packet loss in percent. Any other value renders empty labels with a 0 reading. It
 * extends RowScope so the caller's weight can be applied to the outer Box.
 */
@Composable
fun RowScope.SpeedTestItemView(
    viewType: Int,
    text: String? = "0",
    weight: Float = 1.0f,
){
    val accelerateViewModel: AccViewModel = viewModel()
    val colors = Colors
    Box(modifier = Modifier.weight(weight)) {
        Box(
            modifier = Modifier.size(70.dp).align(Alignment.Center) ,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = when(viewType){
                        1 -> "加速提升"
                        2 -> "加速后延迟"
                        3 -> "丢包率"
                        else -> ""
                    },
                    modifier = Modifier
                        .align(Alignment.Start),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = colors.gray80F1F3FF
                    )
                )
                // The 16 by 4dp accent bar is colored only for type 2. The other types keep a
                // transparent spacer of the same size, so their numbers sit at the same height.
                Spacer(
                    modifier = Modifier
                        .padding(start = 1.dp, top = 8.dp)
                        .width(16.dp)
                        .height(4.dp)
                        .background(
                            when(viewType){
                                2 -> colors.textColorBlue
                                else -> Color.Transparent
                            }
                        )
                        .align(Alignment.Start),
                )

                Row(
                    modifier = Modifier
                        .align(Alignment.Start),
                    verticalAlignment = Alignment.Top,
                ){
                    Text(
                        text = when(viewType){
                            1 -> {
                                // While afterPing is under 300, the boost shows 90 minus a random
                                // 2 to 5, so 85 to 88, with a new draw on each recomposition. At
                                // 300 or more it shows 0.
                                if(accelerateViewModel.afterPing.value < 300) (90 - (2..5).random()).toString() else "0"
                            }
                            2 -> {
                                accelerateViewModel.afterPing.value.toString()
                            }
                            else -> {
                                "0"
                            }
                        },
                        modifier = Modifier
                            .padding(end = 4.dp),
                        style = TextStyle(
                            fontSize = 24.sp,
                            color = colors.white
                        )
                    )
                    Column(
                        modifier = Modifier
                            .padding(top = 3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Type 1 uses the before-arrow icon, and every other type shares the after
                        // icon.
                        AsyncImage(
                            model =
                            when(viewType){
                                1 -> R.mipmap.ic_acc_speed_arrow_before
                                else -> R.mipmap.ic_acc_speed_after
                            },
                            contentDescription = ""
                        )
                        Text(
                            text =  when(viewType){
                                        1 -> "%"
                                        2 -> "ms"
                                        3 -> "%"
                                        else -> ""
                                    },
                            style = TextStyle(
                                fontSize = 12.sp,
                                color = colors.white50
                            )
                        )
                    }
                }
            }
        }

    }
}

/**
 * Dark rounded panel holding the latency row. It is pulled up 20dp so its top tucks under
 * GameCardView, which carries the higher zIndex.
 */
@Composable
fun AccInfoView(modifier: Modifier) {

    Box(
        modifier = modifier
            .offset(y = (-20).dp)
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                Colors.black2c3c44,
                RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AccDelayView(
                Modifier
                    .padding(top = 35.dp, bottom = 10.dp),
            )
        }
    }
}

/**
 * Card with the game cover, icon, name and running timer. It also hosts the stop confirmation
 * dialog, so the bottom bar's stop button can open it through the shared view model flag.
 */
@Composable
fun GameCardView(modifier: Modifier) {
    val accelerateViewModel: AccViewModel = viewModel()
    stopAccTipDialog()
    // Looked up once when the card enters composition; a later change to accGameId does not
    // refresh gameData while the card stays composed.
    val gameData = remember {
         gameAccListDao()?.getGameById(accGameId.value.toInt())
    }
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .height(188.dp)
            .fillMaxWidth()
            .background(
                Color.Transparent,
                RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The cover comes from accGameDetail, while the icon and name come from the DAO entry. The
        // placeholder shows until the cover loads, including when cover_url is null.
        AsyncImage(
            model = accGameDetail?.game_detail?.cover_url,
            contentDescription = "",
            placeholder = painterResource(id = R.mipmap.ic_acc_top_card_default_bg),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp)),
        )
        Row(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color(0xE626373E))
                .height(74.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            AsyncImage(
                model = gameData?.game_icon,
                contentDescription = "",
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default),
                modifier = Modifier
                    .padding(start = 13.dp, end = 12.dp)
                    .size(50.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            Column(
                Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        gameData?.game_name ?: "",
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            color = Colors.white
                        )
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.ic_arrow_down),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 6.dp, top = 3.dp)
                            .size(14.dp)
                            .clickable {
                                // Launched in the card's remembered scope, so
                                // hideBottomSheetThenShowService is cancelled if the card leaves
                                // composition.
                                coroutineScope.launch {
                                    hideBottomSheetThenShowService(gameData)
                                }
                            }
                    )
                }
                // accTime is truncated with toInt before timerFormat turns it into display text.
                Text(
                    timerFormat(accTime.value.toInt()),
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = Colors.text_gray
                    )
                )
            }
        }
    }
}

/**
 * Confirmation dialog for stopping acceleration, shown while showStopAccTipsDialog is true.
 * diamondAndAllowance starts as (false, 0), and getAccFeedbackConfig fills it through
 * FeedBackStateSetter once per entry into composition. The confirm action receives the same state
 * object, so it sees whatever that request wrote before the tap.
 */
@Composable
fun stopAccTipDialog() {
    val accelerateViewModel: AccViewModel = viewModel()
    val localNavController = LocalNavController.current
    val coroutineScope = rememberCoroutineScope()
    val diamondAndAllowance = remember {
        mutableStateOf(Pair(false, 0))
    }

    LaunchedEffect(true) {
        accelerateViewModel.getAccFeedbackConfig(FeedBackStateSetter(diamondAndAllowance))
    }

    CommonDialog(
        state = (accelerateViewModel.showStopAccTipsDialog),
        data = {
            title = "确定停止加速？"
            context = "停止加速会导致游戏断线，是否继续？"
            posBtnText = "停止加速"
            posBtnClick =
                StopAccTipDialogAction(coroutineScope, diamondAndAllowance, localNavController, accelerateViewModel)
        }
    )
}

/**
 * Dialog asking for the draw-over permission the crosshair feature needs, opened by the flag
 * passed in. It dismisses on an outside tap, and its confirm button runs OverlayPermissionRequest.
 */
@Composable
fun AimHelperDialog(
    showDialog: MutableState<Boolean>,
){
    val localNavController = LocalNavController.current
    val annotatedString = buildAnnotatedString {
        append("准心功能需要开启悬浮窗权限\n")
        pushStringAnnotation(tag = "tag", annotation = "https://help.example/html/float-right.html")
            pushStyle(SpanStyle(color = Colors.textColorBlue))
        append("查看教程>")
            // The two pops close the style and then the annotation, in reverse order of the
            // pushes. As a result, only the tutorial text carries the blue style and the tag
            // annotation, and the first line stays plain.
            pop()
            pop()
    }
    CommonDialog(
        state = showDialog,
        dismissOnClickOutside = true,
        data = {
                      icon = R.mipmap.ic_aim
            colorfulTitle =
                annotatedString
            contextJumpCloseDialog = true
            posBtnText = "立即开启"
            negBtnText = "稍后开启"
            posBtnClick =
                OverlayPermissionRequest
        }
    )
}
