/*
 * Builds the app's home screen: an outer three-page pager (game library, accelerated games, user
 * centre) driven by a bottom tab bar, and a four-page game library pager with animated tab titles
 * and a search entry. HomePage starts the list fetches once, and the list composables then collect
 * the same flows from the shared TMMainViewModel or from its class-level state. Each list row
 * turns an AccBtnCommon click code into an analytics event. MoreListPage loads one column by id
 * and shows its games. Page indices, tab titles and the `when` branches have to agree on counts
 * and order.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData2
import com.dd.jiasuqi.gameboost.initLaunchData
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.BannerView
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.view.BottomTab
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.pagerState
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun HomePage() {
    // Despite its name this holds the navigation controller from localNavController, which pages 1
    // and 2 receive as their argument.
    val context = localNavController.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the list
    // composables below that call viewModel() in the same owner get this same instance and collect
    // the data fetched here.
    val model: TMMainViewModel = viewModel()
    val scope = rememberCoroutineScope()

    // Keyed on Unit, this runs once while HomePage stays composed, and each fetch starts only if
    // its list is still empty (or null), so coming back to the screen after data has arrived does
    // not request it again.
    LaunchedEffect(Unit) {
        if (model.gameColumList.value.isEmpty()) {
            model.getGameColum()
        }

        if (model.cnGameListData.value.isNullOrEmpty()) {
            model.getCnGameList()
        }

        if (model.foreignGameListData.value.isNullOrEmpty()) {
            model.getForeignGameList()
        }

        // The booking list lives on the TMMainViewModel class rather than on this instance, so
        // BookGamesList reads the same flow; unlike BookGamesList, this call does not reset
        // bookListPage first.
        if (TMMainViewModel.bookGameListData.value.isNullOrEmpty()) {
            model.getBookGameList()
        }
    }

    // This check sits in the composable body rather than in an effect, so it is evaluated on every
    // recomposition and initLaunchData is called each time while allLocalPackages is still empty.
    if (MainActivity.allLocalPackages.isEmpty()) {
        initLaunchData()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.mainBackground),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The 64 dp bottom padding keeps the pager clear of BottomTab, which the Box draws over
        // the bottom edge because of BottomCenter alignment.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 64.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // pagerState is one shared object from the viewmodel package, so swipes here and taps
            // on BottomTab move the same state; count 3 must match the three branches and the
            // BottomTab indices 0 to 2.
            HorizontalPager(
                count = 3,
                modifier = Modifier
                    .weight(1f)
                    .background(Colors.mainBackground),
                state = pagerState
            ) { page ->
                when (page) {
                    0 -> {
                        GamesList()
                    }
                    1 -> {
                        AccGamesView(context)
                    }
                    2 -> {
                        UserCenterPage(context)
                    }
                }
            }
        }

        // BottomTab gets the current page to highlight and calls back with the tapped index. For
        // example, tapping item 1 logs Tabpage_show with pagetype Speed and then animates the
        // pager to the AccGamesView page.
        BottomTab(pagerState.currentPage) { item ->
            when (item) {
                0 -> {
                    addSensorsEventV2("Tabpage_show", mapOf("pagetype" to "GameLibrary","result" to "1"))
                }
                1 -> {
                    addSensorsEventV2("Tabpage_show", mapOf("pagetype" to "Speed","result" to "1"))
                }
                2 -> {
                    addSensorsEventV2("Tabpage_show", mapOf("pagetype" to "Me","result" to "1"))
                }
            }
            // animateScrollToPage suspends, so it runs in the scope remembered for this
            // composition, which is cancelled when HomePage leaves.
            scope.launch {
                pagerState.animateScrollToPage(item)
            }
        }
    }
}

/**
 * Game library page: a status-bar spacer, a tab title row and a four-page pager. The title row and
 * the pager share the local `state`, which exists only while GamesList stays composed.
 */
@ExperimentalPagerApi
@Composable
fun GamesList() {
    val controller = localNavController.current
    val state = rememberPagerState(initialPage = 0)

    // The ad is shown at most once per process. page1AdHasShow is class-level and is set before
    // the call, so later entries skip it; while adData2 is null the flag stays false, so a later
    // entry can still show the ad once it is loaded.
    LaunchedEffect(true) {
        if (!TMMainViewModel.page1AdHasShow && adData2 != null) {
            TMMainViewModel.page1AdHasShow = true
            AdShowManager.showCachedAd(adData2!!.id)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // The status-bar-height spacer pushes the tab titles below the system status bar,
            // because the outer layout applies no top inset.
            Spacer(
                Modifier
                    .statusBarsHeight()
                    .fillMaxWidth()
            )

            // Passing the same state lets a title tap scroll this pager, and lets a swipe change
            // which title is highlighted.
            GameListTabTitleView(state)

            // count 4 must match the four titles in GameListTabTitleView and the four branches
            // below.
            HorizontalPager(
                count = 4,
                modifier = Modifier
                    .background(Colors.mainBackground)
                    .padding(top = 10.dp),
                state = state,
                content = {
                    when (it) {
                        0 -> {
                            HotGamesList()
                        }
                        1 -> {
                            CnGamesList()
                        }
                        2 -> {
                            ForeignGamesList()
                        }
                        3 -> {
                            BookGamesList()
                        }
                    }
                }
            )
        }

    }
}

/**
 * Compares the tab index with the pager's currentPage; the title styles and both animations depend
 * on it.
 */
fun isSelected(index: Int, pagerState: PagerState): Boolean {
    return index == pagerState.currentPage
}

/**
 * Animates a title's font size to 17 when its tab is selected and to 14 otherwise, over 250 ms.
 * The easing curve (0, 1, 0.8, 1) front-loads the change. Going from tab 0 to tab 2, tab 0 shrinks
 * 17→14 while tab 2 grows 14→17 at the same time.
 */
@Composable
fun aniSize(index: Int, pagerState: PagerState): State<Float> {
    return animateFloatAsState(
        targetValue = if (isSelected(index, pagerState)) 17f else 14f,
        animationSpec = tween(
            durationMillis = 250,
            easing = CubicBezierEasing(0f, 1f, 0.8f, 1f)
        )
    )
}

/**
 * Animates the title's width between 34 dp (selected) and 28 dp with the same timing, so the
 * larger selected font still fits.
 */
@Composable
fun aniWidth(index: Int, pagerState: PagerState): State<Float> {
    return animateFloatAsState(
        targetValue = if (isSelected(index, pagerState)) 34f else 28f,
        animationSpec = tween(
            durationMillis = 250,
            easing = CubicBezierEasing(0f, 1f, 0.8f, 1f)
        )
    )
}

/**
 * Draws the four tab labels plus a rounded search box that needs login; a tap on a label scrolls
 * the shared pager state.
 */
@Composable
fun GameListTabTitleView(pagerState: PagerState) {
    val controller = localNavController.current
    val scope = rememberCoroutineScope()

    // All eight animation states are created unconditionally and in a fixed order at the top
    // level, so Compose keeps each one tied to its own label across recompositions.
    val animateHotSize = aniSize(0, pagerState)
    val animateCnSize = aniSize(1, pagerState)
    val animateForeignSize = aniSize(2, pagerState)
    val animateBookSize = aniSize(3, pagerState)

    val animateHotWidth = aniWidth(0, pagerState)
    val animateCnWidth = aniWidth(1, pagerState)
    val animateForeignWidth = aniWidth(2, pagerState)
    val animateBookWidth = aniWidth(3, pagerState)

    // The style supplies the colour and weight, while the explicit fontSize argument on each Text
    // overrides the size with the animated value.
    val grayStyle = TextStyle(color = Colors.text_gray)
    val selectStyle = TextStyle(color = Colors.textColorBlueEnd, fontWeight = FontWeight.Bold)

    // scrollToPage jumps without animation, unlike the outer bottom tabs, which use animateScrollToPage.
    fun scrollToTabHot() {
        scope.launch { pagerState.scrollToPage(0) }
    }

    fun scrollToTabCn() {
        scope.launch { pagerState.scrollToPage(1) }
    }

    fun scrollToTabForeign() {
        scope.launch { pagerState.scrollToPage(2) }
    }

    fun scrollToTabBook() {
        scope.launch { pagerState.scrollToPage(3) }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null indication with its own remembered interaction source gives a tap target
            // without a ripple; the width follows the animated value.
            Text(
                modifier = Modifier.width(animateHotWidth.value.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { scrollToTabHot() },
                text = "热门",
                fontSize = animateHotSize.value.sp,
                style = if (isSelected(0, pagerState)) selectStyle else grayStyle
            )

            Spacer(Modifier.width(16.dp))

            Text(
                modifier = Modifier.width(animateCnWidth.value.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { scrollToTabCn() },
                text = "国服",
                fontSize = animateCnSize.value.sp,
                style = if (isSelected(1, pagerState)) selectStyle else grayStyle
            )

            Spacer(Modifier.width(16.dp))

            Text(
                modifier = Modifier.width(animateForeignWidth.value.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { scrollToTabForeign() },
                text = "外服",
                fontSize = animateForeignSize.value.sp,
                style = if (isSelected(2, pagerState)) selectStyle else grayStyle
            )

            Spacer(Modifier.width(16.dp))

            Text(
                modifier = Modifier.width(animateBookWidth.value.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { scrollToTabBook() },
                text = "预约",
                fontSize = animateBookSize.value.sp,
                style = if (isSelected(3, pagerState)) selectStyle else grayStyle
            )

            // The weighted spacer takes up all the remaining width, which pushes the 120 dp search
            // box to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(120.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(30.dp)
                        .background(Colors.bgGray, shape = RoundedCornerShape(50.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Logged-out users are sent to login and the handler returns, so
                            // neither the Search event nor the navigation happens for them.
                            if (!UserInfo.isLogin) {
                                startLoginActivity(controller)
                                return@clickable
                            }
                            addSensorsEventV2("Tabpage_show", mapOf("pagetype" to "Search","result" to "1"))
                            controller.navigate("search")
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .weight(1f),
                        text = "搜索游戏",
                        style = TextStyle(color = Colors.white50, fontSize = 12.sp)
                    )

                    // The negative x offset moves the icon 10 dp left, away from the rounded right
                    // end of the pill.
                    Image(
                        painter = painterResource(R.mipmap.ic_home_search),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp).offset(x = (-10).dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

    }

}

/**
 * Hot tab: an optional banner above a four-column grid of every game from every column that
 * gameColumList holds.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun HotGamesList() {
    val listState = rememberLazyListState()
    val model: TMMainViewModel = viewModel()
    // collectAsState recomposes this list whenever gameColumList emits.
    val data = model.gameColumList.collectAsState().value
    val context = localNavController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // homeBannerList is read through .value rather than collected, so the banner appears or
        // disappears only when this column recomposes for another reason, such as a new
        // gameColumList value.
        if (TMMainViewModel.homeBannerList.value.isNotEmpty()) {
            BannerView()
            Spacer(Modifier.height(16.dp))
        }

        // The flat list is rebuilt on each recomposition, with columns in order and games in order
        // within each column; a game listed in two columns appears twice. Columns of 3 and 5 games
        // give 8 cells, which fill two rows of 4.
        val dataList = arrayListOf<ServerData>()
        data.forEach {
            dataList.addAll(it.games)
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(48.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Tapping a cell navigates straight to gameDetails/{game_id}, with no login check,
            // unlike the search box.
            itemsIndexed(dataList) { _, item ->
                Column(
                    modifier = Modifier.clickable {
                        context.navigate("gameDetails/${item.game_id}")
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AsyncImage(
                        model = item.game_icon,
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        placeholder = painterResource(id = R.mipmap.ic_game_icon_default),
                        contentScale = ContentScale.Crop
                    )

                    Text(
                        text = item.game_name,
                        fontSize = 12.sp,
                        maxLines = 1,
                        style = TextStyle(color = Colors.text_gray)
                    )
                }
            }

            // Each item takes one grid cell. The empty item and the three 64 dp spacers therefore
            // add four cells after the games: with 8 games they form one extra 64 dp row, and with
            // 10 games the third row holds 2 games, the empty cell and a spacer, and a fourth row
            // holds two spacers.
            item {
            }

            // 底部占位
            item {
                Spacer(Modifier.height(64.dp))
            }

            item {
                Spacer(Modifier.height(64.dp))
            }

            item {
                Spacer(Modifier.height(64.dp))
            }
        }
    }
}

/**
 * CN server tab: a ranked column of cnGameListData rows, with type 2 marking the analytics page.
 */
@Composable
fun CnGamesList() {
    val listState = rememberLazyListState()
    val model : TMMainViewModel = viewModel()
    val dataList = model.cnGameListData.collectAsState().value


    // Only the bottom system-bar inset is applied as padding, because GamesList already adds the
    // status-bar spacer above.
    LazyColumn(
        state = listState,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.systemBars,
            applyTop = false,
            applyBottom = true
        )
    ) {
        // While the data is null or empty, only the trailing spacer is shown.
        if (!dataList.isNullOrEmpty()) {
            // The keys come from game_id and must be unique within the list; LazyColumn throws if
            // two entries share a game_id.
            itemsIndexed(
                items = dataList as MutableList<ServerData>,
                key = { _, item -> item.game_id }
            ) { index, item ->
                HotGameListItem2(item, index, 2)
            }
        }

        // The trailing 64 dp spacer lets the last row scroll clear of the bottom tab bar.
        item {
            Spacer(Modifier.height(64.dp))
        }
    }

}

/**
 * Foreign server tab: the same layout as CnGamesList, fed from foreignGameListData and tagged with
 * type 3.
 */
@Composable
fun ForeignGamesList() {
    val listState = rememberLazyListState()
    val model : TMMainViewModel = viewModel()
    val dataList = model.foreignGameListData.collectAsState().value

    LazyColumn(
        state = listState,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.systemBars,
            applyTop = false,
            applyBottom = true
        )
    ) {
        if (!dataList.isNullOrEmpty()) {
            itemsIndexed(
                items = dataList as MutableList<ServerData>,
                key = { _, item -> item.game_id }
            ) { index, item ->
                HotGameListItem2(item, index, 3)
            }
        }

        item {
            Spacer(Modifier.height(64.dp))
        }
    }
}

/**
 * Booking tab: it reads the class-level bookGameListData flow rather than an instance flow, and
 * tags its rows with type 4.
 */
@Composable
fun BookGamesList() {
    val listState = rememberLazyListState()
    val model : TMMainViewModel = viewModel()
    val dataList = TMMainViewModel.bookGameListData.collectAsState().value

    // If the list is still empty when this page first composes, the page counter is set back to 1
    // before the fetch.
    LaunchedEffect(true) {
        if (TMMainViewModel.bookGameListData.value.isNullOrEmpty()) {
            TMMainViewModel.bookListPage = 1
            model.getBookGameList()
        }
    }

    LazyColumn(
        state = listState,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.systemBars,
            applyTop = false,
            applyBottom = true
        )
    ) {
        if (!dataList.isNullOrEmpty()) {
            // No key is given here, so rows are identified by position rather than by game_id.
            itemsIndexed(items = dataList as MutableList<ServerData>) { index, item ->
                HotGameListItem2(item, index, 4)
            }
        }

        item {
            Spacer(Modifier.height(64.dp))
        }
    }
}

/**
 * One ranked row: a rank marker, an icon that opens the game's detail page, the name, and an
 * action button whose clicks are logged. `index` is the 0-based position; `type` picks the
 * pagetype label for analytics.
 */
@Composable
fun HotGameListItem2(data: ServerData?, index: Int, type: Int) {
    val controller = localNavController.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(top = 8.dp)
            .background(Colors.black2c3c44, shape = RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The first three positions show rank images and later ones show their 1-based number;
            // index 5, for example, shows "6".
            if (index < 3) {
                val imgId = when(index) {
                    0 -> R.mipmap.ic_game_list_rank1
                    1 -> R.mipmap.ic_game_list_rank2
                    else -> R.mipmap.ic_game_list_rank3
                }
                Image(
                    painter = painterResource(id = imgId),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    text = "${index + 1}",
                    modifier = Modifier.size(24.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = Colors.gray80F1F3FF)
                )
            }

            Spacer(modifier = Modifier.width(10.dp))

            // Indices 0, 1 and 2 get Colors.gold, Colors.yin and Colors.tong borders, and every
            // later row gets Colors.trans.
            AsyncImage(
                model = data?.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        width = 2.dp,
                        color = when(index) {
                                0 -> Colors.gold
                                1 -> Colors.yin
                                2 -> Colors.tong
                                else -> Colors.trans
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Only the icon opens the detail page. launchSingleTop avoids stacking a
                        // second copy when that destination is already on top; a null `data` puts
                        // the text "null" into the route.
                        controller.navigate("gameDetails/${data?.game_id}") {
                            launchSingleTop = true
                        }
                    },
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default),
                contentScale = ContentScale.Crop
            )

            // A null row shows an empty name.
            Text(
                text = data?.game_name ?: "",
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                fontSize = 14.sp,
                style = TextStyle(color = Colors.text_gray, fontWeight = FontWeight.Bold)
            )

            // state: 1 = accelerate, 21/22 = not downloaded/downloaded, 3 = book
            AccBtnCommon(data = data, from = "游戏库", onClick = { state ->
                val pagetype = when (type) {
                    // Types 2, 3 and 4 map to the CN, foreign and booking labels, and any other
                    // type logs an empty pagetype.
                    2 -> { "国服" }
                    3 -> { "外服" }
                    4 -> { "预约" }
                    else -> { "" }
                }
                val clicktype = when(state) {
                    // Both 21 and 22 count as a download click; unknown codes log an empty
                    // clicktype.
                    1 -> { "加速" }
                    21,22 -> { "下载" }
                    3 -> { "预约" }
                    else -> { "" }
                }
                val gamestatus = when(state) {
                    // Codes 1 and 22 both report the downloaded status. For example, type 3 with
                    // state 22 logs pagetype 外服, clicktype 下载 and gamestatus 已下载, and a null
                    // `data` logs gameid and gametype as "null".
                    21 -> { "未下载" }
                    22 -> { "已下载" }
                    1 -> { "已下载" }
                    3 -> { "预约" }
                    else -> { "" }
                }
                addSensorsEventV2("Library_game_Tabclick", mapOf(
                    "pagetype" to pagetype,
                    "gameid" to "${data?.game_id}",
                    "gamestatus" to gamestatus,
                    "gametype" to "${data?.game_type}",
                    "clicktype" to clicktype
                ))
            })
        }

    }
}

/**
 * Column detail page: on entry it sets moreListPage back to 1, requests the column for `id`, and
 * then shows the title and games of the first entry in moreGameList.
 */
@Composable
fun MoreListPage(id: Int) {
    val model = viewModel<TMMainViewModel>()

    LaunchedEffect(Unit) {
        model.moreListPage = 1
        model.getGameListByColumID(id)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only element 0 is shown; a null title gives an empty app bar title.
        if (model.moreGameList.isNotEmpty()) {
            val data = model.moreGameList[0]
            logD("data : $data")
            AppBar(title = data.title ?: "")
            val listState = rememberLazyListState()
            // A column with no games shows just the app bar.
            if (data.games.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    state = listState,
                    contentPadding = rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = false,
                        applyBottom = true
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keyed by game_id, so each game id must appear only once in the column.
                    itemsIndexed(
                        items = data.games,
                        key = { _, item -> item.game_id }
                    ) { _, item ->
                        moreListItem(item)
                    }

                    item {
                        Spacer(Modifier.height(64.dp))
                    }
                }
            }
        } else {
            // While nothing is loaded, the page shows an untitled app bar over a plain background.
            AppBar(title = "")

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Colors.accMainBgColor)
            )
        }
    }
}

/**
 * A plain row with no rank marker or border, and the icon is not clickable. No onClick is passed
 * to AccBtnCommon, so the Library_game_Tabclick logging done by HotGameListItem2 does not happen
 * here.
 */
@Composable
fun moreListItem(item: ServerData) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(top = 8.dp)
            .background(Colors.black2c3c44, shape = RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AsyncImage(
                model = item.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(12.dp)),
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
            )

            Text(
                text = item.game_name,
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                fontSize = 14.sp,
                style = TextStyle(color = Colors.text_gray, fontWeight = FontWeight.Bold)
            )

            AccBtnCommon(data = item, from = "游戏库")
        }

    }
}


/**
 * Pager page content of the game library tab (hot, CN server, foreign server, booking, as in
 * GamesList), held in a top-level val, so every composition reuses one lambda instance.
 */
internal val lambda_1: @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> HotGamesList()
        1 -> CnGamesList()
        2 -> ForeignGamesList()
        3 -> BookGamesList()
    }
}

/**
 * Grid-item content that adds a 30 dp vertical gap; lambda_3 to lambda_5 hold the same content.
 */
internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

/**
 * List-item content that adds a 24 dp vertical gap; lambda_7 and lambda_8 hold the same content.
 */
internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

/**
 * List-item content that adds a 20 dp vertical gap.
 */
internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
