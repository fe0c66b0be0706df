/*
 * Builds the game search screen, where a text field drives a shared SearchViewModel through its
 * state holders: searchText, searchKeyword, loading, searchResults, searchHistory and hotSearch.
 * Every composable here gets its SearchViewModel through viewModel(). The instance comes from the
 * same ViewModelStoreOwner, so a tap on a history tag or a typed character changes the state that
 * SearchPage reads back. SearchPage shows SearchResults when the text has non-blank content and
 * SearchHistory otherwise. It draws searchLoadingView on top while loading is true. Result rows
 * and hot-game cards navigate to "gameDetail/<game_id>" and embed AccBtnCommon, which gets a label
 * naming the list it sits in.
 */
package com.tm.jiasuqi.gameboost.ui

import accbtn.AccBtnCommon
import analytics.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight
import com.tm.jiasuqi.gameboost.LocalNavHostController
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ServerData
import theme.ThemeColors
import viewmodel.SearchViewModel
import androidx.compose.ui.res.painterResource

/**
 * One cell of the hot-search grid: an icon that opens the game's detail page, a name in a fixed
 * 34dp slot and the shared accelerate button. data defaults to null; each use of it is null-safe,
 * and the name falls back to an empty string.
 */
@Composable
fun HotGameCard(
    data: ServerData? = null
) {

    // Read during composition because CompositionLocals cannot be read inside the click lambda.
    val navController = LocalNavHostController.current

    Column(
        modifier = Modifier.width(60.dp), // 固定宽度
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The placeholder resource shows until Coil has loaded game_icon, and also when that URL
        // is null.
        AsyncImage(
            data?.game_icon,
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(10.dp)).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // launchSingleTop keeps a quick double tap from stacking two copies of the
                    // same detail destination.
                    navController.navigate("gameDetail/${data?.game_id}") { launchSingleTop = true }
                },
            placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
        )

        // 游戏名称，确保最多占用2行
        Text(
            text = data?.game_name ?: "",
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp) // 适当的间距
                .fillMaxWidth().height(34.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = ThemeColors.gameNameText(),
                fontSize = 12.sp // 设置字体大小
            )
        )

        // The indexFor label tells AccBtnCommon that this button sits in the hot-search section,
        // unlike the search-result label used in SearchResultItem.
        AccBtnCommon(
            testData = data,
            indexFor = "热门搜索"
        )
    }
}

/**
 * A pill showing one past search term; tapping it runs that search as if the term had been typed.
 * It writes into the same SearchViewModel state that SearchPage's text field uses.
 */
@Composable
fun SearchTag(text: String) {
    val viewModel = viewModel<SearchViewModel>()
    Box(
        modifier = Modifier
            .height(23.dp)  // 限制标签的高度
            .wrapContentWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .background(
                    ThemeColors.inputBackground(),
                    RoundedCornerShape(50.dp)  // 大圆角
                )
                .height(23.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // loading is raised before the text and keyword change, so the overlay shows
                    // in the same recomposition that switches the page to the results list.
                    viewModel.loading().value = true
                    viewModel.searchText().value = text
                    if (viewModel.searchText().value.isNotBlank()) {
                        // Only a non-blank term becomes the keyword, so a tag such as "Genshin"
                        // sets searchText and searchKeyword to "Genshin". A blank tag changes only
                        // searchText and loading.
                        viewModel.searchKeyword().value = text
                    }
                }
                .padding(
                    horizontal = 16.dp  // 水平间距
                ),
            contentAlignment = Alignment.Center // 文字在标签内居中
        ) {
            Text(
                text = text,
                modifier = Modifier.wrapContentWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis, // 如果内容超出宽度显示省略号
                maxLines = 1,
                style = TextStyle(
                    color = ThemeColors.secondaryText(),
                    fontSize = 11.sp
                )
            )
        }
    }
}

/**
 * The search screen itself: a search bar with a clear icon and a cancel action, then results or
 * history below it, and a loading overlay on top.
 */
@Composable
fun SearchPage() {
    val viewModel = viewModel<SearchViewModel>()
    viewModel.loadData()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // With the Unit key this effect runs once each time the page enters composition, not on
    // recompositions. It runs after the first composition is applied, so the FocusRequester is
    // already attached to the text field when focus is requested.
    LaunchedEffect(Unit) {
        viewModel.onPageShown()
        // 自动聚焦输入框
        focusRequester.requestFocus()
    }
    // Collected as State so that a new results list recomposes the page.
    val testData = viewModel.searchResults().collectAsState()
    val testData2 = testData.value
    val navHostController = LocalNavHostController.current
    val hintText = viewModel.hintText().collectAsState("").value

    Box(
        Modifier
            .fillMaxSize()
            .background(
                ThemeColors.pageBackground()
            ), contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.padding(horizontal = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The spacer is as tall as the status-bar inset, which keeps the search bar below the
            // system status bar.
            Spacer(
                modifier = Modifier
                    .statusBarsHeight()
                    .fillMaxWidth()  // 占满父容器宽度
            )

            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // weight(1f) gives this pill all the row width left after the cancel text, so the
                // cancel text keeps its natural size at the end.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(30.dp)  // 设置 Row 的高度
                        .weight(1f)  // 使用 Modifier.weight(1f) 让 Row 填充剩余空间
                        .background(
                            ThemeColors.inputBackground(),  // 背景色
                            RoundedCornerShape(50.dp)  // 圆角
                        ),
                    verticalAlignment = Alignment.CenterVertically,  // 垂直居中
                    horizontalArrangement = Arrangement.Start  // 从左开始排列
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_home_search),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Crop,
                    )

                    // 输入框
                    BasicTextField(
                        value = viewModel.searchText().value,
                        onValueChange = {
                            viewModel.loading().value = true
                            viewModel.searchText().value = it
                            viewModel.searchResults().value = emptyList()
                            if (viewModel.searchText().value.isNotBlank()) {
                                // Each edit raises loading, empties the old results and sets the
                                // keyword. For example, typing "ab" gives searchText "ab",
                                // searchResults [] and searchKeyword "ab", with the overlay shown
                                // until new results arrive.
                                viewModel.searchKeyword().value = it
                            } else {
                                // Blank input such as " " still becomes the keyword, but loading
                                // is lowered here because the page then shows history rather than
                                // results.
                                viewModel.searchKeyword().value = it
                                viewModel.loading().value = false
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .weight(1f)
                            .focusRequester(focusRequester),
                        singleLine = true,
                        textStyle = TextStyle(
                            fontSize = 12.sp,
                            color = ThemeColors.inputText()  // 输入文本颜色
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            keyboardController?.hide()
                        }),
                        cursorBrush = ThemeColors.cursorBrush(),
                        decorationBox = { innerTextField ->
                            if (viewModel.searchText().value.isEmpty() || viewModel.searchText().value.isBlank()) {
                                // The placeholder is drawn only while the text is blank, since
                                // isBlank also covers the empty string. innerTextField is drawn
                                // after it in the same box, so the cursor appears on top of the
                                // hint.
                                Text(
                                    text = "搜索游戏,一键加速",  // 占位符提示文本
                                    color = ThemeColors.secondaryText(),
                                    style = TextStyle(fontSize = 12.sp)
                                )
                            }
                            innerTextField()  // 输入框内容
                        }
                    )

                    Image(
                        painter = painterResource(id = R.mipmap.ic_search_clean),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 10.dp).size(16.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Clearing resets the text, keyword and results but leaves loading
                                // as it is; the empty text sends the page back to the history
                                // view.
                                viewModel.searchText().value = ""
                                viewModel.searchKeyword().value = ""
                                viewModel.searchResults().value = emptyList()
                            },
                        contentScale = ContentScale.Crop,
                    )
                }

                // 取消按钮
                Text(
                    text = "取消",
                    modifier = Modifier
                        .padding(start = 6.dp).clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Cancel leaves the screen by popping the back stack, with no change
                            // to the search state.
                            navHostController.popBackStack()
                        },
                    fontSize = 12.sp,
                    style = TextStyle(color = ThemeColors.secondaryText())
                )


            }


            // 列表
            if (viewModel.searchText().value.isNotEmpty() && !viewModel.searchText().value.isBlank()) {
                // This branch needs text with non-blank content: "a" shows results, while "" or "
                // " shows history.
                SearchResults(testData2)
            } else {
                SearchHistory()
            }

        }

        // The overlay is drawn after the Column in the Box, so it sits on top of the list. this
        // passes the Box's BoxScope so searchLoadingView can centre itself.
        if (viewModel.loading().value) {
            searchLoadingView(this)
        }
    }
}

/**
 * One search-result card: icon, bold name and the accelerate button. index is the row's position
 * in the list and is reported as "rank" in both analytics events.
 */
@Composable
fun SearchResultItem(
    item: ServerData, index: Int
) {

    Column(
        modifier = Modifier
            .height(96.dp)
            .fillMaxWidth()
            .background(
                ThemeColors.cardBackground(),
                RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start // 左对齐
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val navController = LocalNavHostController.current
            AsyncImage(
                item.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(10.dp)).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The click is logged with type "detail" before navigation starts, with
                        // all values sent as strings.
                        trackEvent(
                            "searchgame_click", mapOf(
                                "gameid" to item.game_id.toString(),
                                "rank" to index.toString(),
                                "gametype" to item.game_type.toString(),
                                "gamestatus" to item.game_status.toString(),
                                "type" to "detail"
                            )
                        )
                        // The route carries only game_id; the detail page has to look up the rest
                        // of the game itself.
                        navController.navigate("gameDetail/${item.game_id}") { launchSingleTop = true }
                    }
            )

            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f), // 剩余空间给 Column
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.game_name,
                    fontSize = 16.sp,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )

            }

            // onSelectServer reports the same event with type "acc". Its gamestatus value joins
            // game_status and is_appointment into a single string, unlike the plain status sent
            // for detail clicks.
            AccBtnCommon(
                testData = item,
                btnHeight = 30.dp,
                btnWidth = 72.dp,
                indexFor = "搜索结果",
                onSelectServer = { it ->
                    trackEvent(
                        "searchgame_click", mapOf(
                            "gameid" to item.game_id.toString(),
                            "rank" to index.toString(),
                            "gametype" to item.game_type.toString(),
                            "gamestatus" to "状态 :" + item.game_status + " 预约 :" + item.is_appointment,
                            "type" to "acc"
                        )

                    )
                })
        }

    }
}

/**
 * A centred card with a looping Lottie spinner. It takes the BoxScope as a parameter because it is
 * a plain function, and with(scope) makes align(Alignment.Center) available inside.
 */
@Composable
fun searchLoadingView(scope: BoxScope) {

    // The composition loads asynchronously and is null until ready. LottieAnimation shows nothing
    // until then, and cacheKey lets later shows reuse the parsed animation.
    val composition: LottieComposition? by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.akloading
        ),
        cacheKey = "akloading"
    )
    val viewModel = viewModel<SearchViewModel>()
    with(scope) {
        //scope就是BoxScope
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .background(
                    color = ThemeColors.loadingBackground(),
                    RoundedCornerShape(16.dp)
                )
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // IterateForever loops until SearchPage stops calling this view, which happens once
            // loading is false.
            LottieAnimation(
                composition,
                Modifier
                    .size(48.dp),
                iterations = LottieConstants.IterateForever
            )
        }
    }


}


/**
 * The lazy list of search results, followed by a footer and a bottom item. testData2 is the
 * snapshot collected in SearchPage.
 */
@Composable
fun SearchResults(testData2: List<ServerData>) {

    val listState = rememberLazyListState()
    val viewModel = viewModel<SearchViewModel>()

    LazyColumn(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.navigationBars,
            applyTop = false,
            applyBottom = true
        )
    ) {

        // 列表项
        itemsIndexed(testData2) { index, item ->
            SearchResultItem(item = item, index)
        }

        // The footer is added only after loading ends, so it does not show under the spinner while
        // results are still coming in.
        if (!viewModel.loading().value) {
            item {
                SearchResultsFooter()
            }
        }
        // This bottom item is always appended, whether or not loading is true or the result list
        // is empty.
        item {
            SearchResultsBottom()
        }

    }
}

/**
 * The view shown when the text has no non-blank content: past search terms as wrapping tags, then
 * a four-column grid of hot games. The history title row only appears when there is history, while
 * the hot-search title always appears.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistory() {

    val viewModel = viewModel<SearchViewModel>()

    // Both lists are collected as State, so clearing history or loading hot games recomposes this
    // section.
    val searchHistory = viewModel.searchHistory().collectAsState().value
    val hotSearchData = viewModel.hotSearch().collectAsState().value

    if (searchHistory.isNotEmpty()) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // 历史搜索标题
            Text(
                text = "历史搜索",
                fontSize = 14.sp,
                style = TextStyle(color = ThemeColors.secondaryText())
            )

            // The weighted spacer pushes the clear-history icon to the right edge of the title
            // row.
            Spacer(modifier = Modifier.weight(1f)) // 占据剩余空间

            // 清理历史图标
            Image(
                painter = painterResource(id = R.mipmap.ic_search_clean_history),
                contentDescription = "",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // SearchViewModel handles the clearing; once searchHistory becomes empty, this
                    // row and the tags are no longer composed.
                    viewModel.clearHistory()
                }
            )
        }
    }

    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Every history entry becomes a SearchTag in list order, and FlowRow wraps the tags onto
        // new lines when a line fills.
        searchHistory.forEach { tag ->
            SearchTag(tag)
        }
    }

    // 热门搜索标题
    Text(
        text = "热门搜索",
        modifier = Modifier
            .padding(top = 14.dp, bottom = 10.dp)
            .fillMaxWidth(),
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        style = TextStyle(color = ThemeColors.secondaryText())
    )

    // Four fixed columns split the width evenly. The 34dp gaps sit between cells, and each
    // HotGameCard is 60dp wide within its cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4), // 每行固定 4 列
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalArrangement = Arrangement.spacedBy(34.dp)
    ) {
        // Cards appear in the order of hotSearchData; an empty list leaves just the title.
        items(hotSearchData) { item ->
            HotGameCard(item)
        }
    }
}
