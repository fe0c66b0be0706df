/*
 * Builds the game search screen: a search bar, then either the result list or, while the query is
 * blank, search history and a hot-games grid. SearchPage, BeforeSearchView and
 * SearchHistoryItemView each call viewModel() under the same owner, so they share one
 * SearchViewModel. Typing or tapping a history chip writes input and, for non-blank text,
 * searchStrChannel. The page shows AfterSearchPage with the current searchResult whenever input is
 * non-blank. Result rows and hot-game tiles navigate to "gameDetails/{id}" and embed AccBtnCommon
 * for the accelerate action; result rows also send analytics events carrying their 0-based rank.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.viewmodel.SearchViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight

/**
 * A lazy-item body: a not-found prompt and a pill button that navigates to the "applyGamelist"
 * route. The LazyItemScope receiver restricts it to use inside a lazy list item.
 */
private val searchNotFoundItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "找不到想玩的游戏？",
        style = TextStyle(
            color = Colors.gray80F1F3FF,
            fontSize = 14.sp
        )
    )
    val navController = LocalNavController.current
    Box(
        modifier = Modifier.padding(top = 8.dp).width(120.dp).height(30.dp)
            .background(
                Colors.bgGray,
                RoundedCornerShape(50.dp)
            ).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { navController.navigate("applyGamelist") },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "告诉我们",
            style = TextStyle(
                color = Colors.textColorBlueEnd,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * A fixed 40dp gap for use as a lazy list item.
 */
private val searchSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(40.dp)
    )
}


/**
 * Draws the search page. It reads the query from model.input on each composition to decide between
 * the results and the history/hot view.
 */
@Composable
fun SearchPage() {
    val model: SearchViewModel = viewModel()
    // This call sits directly in the composable body, so it runs on every recomposition of
    // SearchPage, not only on entry.
    model.getSearchHistory_2()

    //键盘管理
    val keyboardController = LocalSoftwareKeyboardController.current
    val requester = remember { FocusRequester() }
    // LaunchedEffect runs after the first composition, by which point the focusRequester modifier
    // is attached to the text field. That is what lets requestFocus succeed. The hot-game fetch
    // runs first, once per entry.
    LaunchedEffect(key1 = Unit) {
        model.hotGameList()
        requester.requestFocus()
    }
    // searchResult is a state flow of ServerData lists; its current value is handed to
    // AfterSearchPage when a query is present.
    val testData2data = model.searchResult.collectAsState()
    val testData2 = testData2data.value
    val navController = localNavController.current

    // Collected with an initial value until the flow emits; the resulting value is read into
    // testNetWork.
    val testFlowDataNetWork = model.searchResultMockNetWork.collectAsState("")
    val testNetWork = testFlowDataNetWork.value
    Box(
        Modifier
            .fillMaxSize()
            .background(Colors.chargeTopBlack),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A status-bar-height spacer, so the search row starts below the system status bar.
            Spacer(Modifier.statusBarsHeight().fillMaxWidth())
            Row(
                modifier = Modifier.padding(top = 10.dp).wrapContentHeight().fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pill-shaped field takes the remaining width through weight(1f), leaving
                // space for the cancel text after it.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(30.dp)
                        .weight(1f)
                        .background(
                            Colors.bgGray, shape = RoundedCornerShape(50.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_home_search),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Crop
                    )
                    // input is updated on every edit, but searchStrChannel is updated only for
                    // non-blank text. Deleting back to an empty or all-space field therefore
                    // leaves the last query in the channel, while the page still switches to
                    // BeforeSearchView because that switch reads input.
                    BasicTextField(
                        value = model.input.value,
                        onValueChange = {
                            model.input.value = it
                            if (model.input.value.isNotBlank()) {
                                model.searchStrChannel.value = it
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .weight(1f)
                            .focusRequester(requester),
                        textStyle = TextStyle(color = Colors.text_gray, fontSize = 12.sp),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            keyboardController?.hide()
                        }),
                        cursorBrush = Colors.accBtnBg,
                        decorationBox = { innerTextField ->
                            if (model.input.value.isEmpty() || model.input.value.isBlank()) {
                                Text(text = "搜索游戏,一键加速", color = Colors.white50, style = TextStyle(fontSize = 12.sp))
                            }
                            innerTextField()
                        })
                    val source = remember { MutableInteractionSource() }
                    Image(
                        painter = painterResource(id = R.mipmap.ic_search_clean),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(16.dp)
                            .clickable(source, null) {
                                // The clear icon resets the query text, the channel and the result
                                // list together, so no earlier results stay in searchResult after
                                // a clear.
                                model.input.value = ""
                                model.searchStrChannel.value = ""
                                model.searchResult.value = emptyList()
                            },
                        contentScale = ContentScale.Crop
                    )
                }
                // The cancel text pops this page off the back stack.
                Text(
                    text = "取消", modifier = Modifier.padding(start = 6.dp).clickable(
                        remember { MutableInteractionSource() }, null // 去掉点击残影
                    ) {
                        navController.popBackStack()
                    }, fontSize = 12.sp, style = TextStyle(color = Colors.white50)
                )
            }
            // isNotBlank alone decides the branch, since blank includes empty. For example, "  "
            // shows BeforeSearchView and "ab" shows the results.
            if (model.input.value.isNotEmpty() && model.input.value.isNotBlank()) {
                AfterSearchPage(testData2)
            } else {
                BeforeSearchView()
            }
        }
    }
}

/**
 * Lists the search results followed by two fixed hint lines. The hints are emitted even when the
 * result list is empty.
 */
@Composable
fun AfterSearchPage(
    testData2: List<ServerData>
) {
    val state = rememberLazyListState()
    // Only the bottom system-bar inset is applied, so the last rows can scroll above the
    // navigation bar.
    LazyColumn(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        state = state,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.systemBars,
            applyStart = false,
            applyTop = false,
            applyEnd = false,
            applyBottom = true
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The position is passed as the analytics rank and starts at 0 for the first result.
        itemsIndexed(testData2) { index, searchData ->
            run { searchGameListItem(searchData,index) }
        }
        item {
            Text(
                text = "没找到目标游戏？", fontSize = 14.sp, modifier = Modifier.wrapContentWidth()
                    .wrapContentHeight(), style = TextStyle(
                    color = Colors.text_sub_content_gray, fontWeight = FontWeight.Normal
                )
            )
        }
        item() {
            Text(
                text = "我们会尽快收录", fontSize = 12.sp, modifier = Modifier.wrapContentWidth()
                    .wrapContentHeight(), style = TextStyle(
                    color = Colors.text_gray, fontWeight = FontWeight.Normal
                )
            )
        }

    }
}

/**
 * Draws one 96dp result card: the game icon (tap opens details), the game name, and an accelerate
 * button that logs its own analytics event.
 */
@Composable
fun searchGameListItem(item: ServerData,index:Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .background(
                color = Colors.black2c3c44, shape = RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val navController = localNavController.current
            AsyncImage(
                model = item.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .size(64.dp, 64.dp)
                    .clip(
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable(
                        remember { MutableInteractionSource() },
                        null // 去掉点击残影
                    ) {
                        // An icon tap logs a "detail" event with the game id, its 0-based rank,
                        // type and status before navigating.
                        addSensorsEventV2(
                            "searchgame_click",
                            mapOf(
                                "gameid" to item.game_id.toString(),
                                "rank" to index.toString(),
                                "gametype" to item.game_type.toString(),
                                "gamestatus" to item.game_status.toString(),
                                "type" to "detail",
                            )
                        )
                        // launchSingleTop keeps a second copy of the details destination from
                        // stacking if that route is already on top.
                        navController.navigate("gameDetails/${item.game_id}") {
                            launchSingleTop = true
                        }
                    }
            )
            // weight(1f) lets the name column absorb the free width, which keeps the 72dp button
            // at the row's end.
            Column(
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.game_name,
                    fontSize = 16.sp,
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold),
                )
            }
            // The trailing lambda given to AccBtnCommon logs an "acc" event. Here the status field
            // joins game_status and is_appointment into one string, for example "状态 :1 预约 :0".
            AccBtnCommon(
                data = item, btnHeight = 30.dp, btnWidth = 72.dp, from = "搜索结果"
            ) {
                addSensorsEventV2(
                    "searchgame_click", mapOf<String, String>(
                        "gameid" to item.game_id.toString(),
                        "rank" to index.toString(),
                        "gametype" to item.game_type.toString(),
                        "gamestatus" to "状态 :${item.game_status} 预约 :${item.is_appointment}",
                        "type" to "acc",
                    )
                )
            }
        }
    }
}

/**
 * Shows the search history chips and the hot-games grid when no query is entered. It reads both
 * lists from the shared SearchViewModel.
 */
@Composable
fun BeforeSearchView() {
    val model: SearchViewModel = viewModel()
    val historySearch = model.searchHistory.collectAsState().value
    val hotSearch = model.hotSearchList.collectAsState().value
    // The history header and its clear-all icon appear only when there is at least one history
    // entry.
    if (historySearch.isNotEmpty()) {
        Row(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "历史搜索", fontSize = 14.sp, style = TextStyle(color = Colors.white50)
            )
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.mipmap.ic_search_clean_history), contentDescription = "",
                modifier = Modifier.clickable(
                    remember { MutableInteractionSource() }, null // 去掉点击残影
                ) {
                    model.deleteSearchHistory()
                }
            )
        }
    }

    // Four fixed columns. Scrolling is disabled here, so this grid does not take scroll gestures
    // of its own.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false
    ) {
        // Each history string becomes one chip.
        items(historySearch) { data ->
            SearchHistoryItemView(data)
        }
    }
    Text(
        text = "热门搜索",
        modifier = Modifier.padding(top = 14.dp, bottom = 10.dp).fillMaxWidth(),
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        style = TextStyle(color = Colors.white50)
    )
    // The hot-games grid also uses four columns but keeps the default scrolling.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(28.dp),
        horizontalArrangement = Arrangement.spacedBy(34.dp)
    ) {
        itemsIndexed(hotSearch) { _, data ->
            HotSearchList(data)
        }
    }
}

/**
 * Draws one 60dp-wide hot-game tile: the icon (tap opens details), a two-line name and a compact
 * accelerate button. item defaults to null; the name then falls back to empty text and the icon to
 * the default placeholder.
 */
@Composable
fun HotSearchList(item: ServerData? = null ) {
    val controller = localNavController.current
    Column(
        modifier = Modifier.width(60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AsyncImage(
            model = item?.game_icon,
            contentDescription = "",
            placeholder = painterResource(id = R.mipmap.ic_game_icon_default),
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable(
                    remember { MutableInteractionSource() },
                    null, // 去掉点击残影
                ) {
                    // launchSingleTop keeps a duplicate details entry from stacking if the same
                    // route is already on top.
                    controller.navigate("gameDetails/${item?.game_id}") {
                        launchSingleTop = true
                    }
                }
        )
        Text(
            text = item?.game_name?:"",
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(34.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(color = Colors.white, fontSize = 12.sp)
        )
        AccBtnCommon(
            data = item, from = "热门搜索"
        )
    }
}

/**
 * Draws one pill-shaped history chip. Tapping it puts its text into model.input, which switches
 * SearchPage to results because the page shares this view model.
 */
@Composable
fun SearchHistoryItemView(text: String) {
    val model: SearchViewModel = viewModel()
    Box(
        modifier = Modifier.height(23.dp).fillMaxWidth(), contentAlignment = Alignment.CenterStart
    ) {
        val source = remember { MutableInteractionSource() }
        Box(modifier = Modifier.background(
            color = Colors.bgGray, shape = RoundedCornerShape(50.dp)
        ).height(23.dp).clickable(source, null){
            // As with typing, the channel receives the text only when it is non-blank; input is
            // always set.
            model.input.value = text
            if (model.input.value.isNotBlank()) {
                model.searchStrChannel.value = text
            }
        }.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Colors.white50, fontSize = 11.sp)
            )
        }
    }
}
