/*
 * Renders a game detail screen from a top-level state flow that outlives the composable.
 * GameDetail collects gameDetailStateData and, when it enters composition, resets the flow and
 * calls viewModel.getGameDetail unless the flow already holds data and lastID matches the
 * requested id. Inside a scrollable column it draws the cover with a gradient, the icon and name,
 * a three-column grid of tools, and the description. Tapping a tool sends an analytics event and
 * passes the tool to gameToolItemClickV2. Once data is non-null, a bottom bar with AccBtnCommon is
 * drawn over the content, and a transparent AppBar is stacked above everything.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.gameToolItemClickV2
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared by every GameDetail composition and kept after the screen leaves composition, so
 * reopening the same game can reuse what it holds; null means no detail, which shows default
 * images, blank text and no bottom bar.
 */
val gameDetailStateData = MutableStateFlow<GameDetailResp?>(null)
/**
 * Id the flow was last reset for; it starts at -1 before any screen has set it and is compared
 * with the requested id to decide whether to reload.
 */
var lastID: Int = -1

@Composable
fun GameDetail(id:Int) {
    // Obtains the TMMainViewModel scoped to the current ViewModelStoreOwner, so screens sharing
    // that owner get the same instance.
    val viewModel: TMMainViewModel =
        androidx.lifecycle.viewmodel.compose.viewModel()
    val data = gameDetailStateData.collectAsState()
    // Keyed on Unit, so this runs once each time the screen enters composition; a recomposition
    // with another id does not run it again.
    LaunchedEffect(Unit) {
        // Reload when a different game is opened, or when no detail is held for this one
        if(lastID!=id || gameDetailStateData.value == null){
            lastID = id
            // Clearing before the request keeps the previous game's cover and name from showing
            // while the new one loads. For example, after viewing id 5, opening id 7 finds 5 != 7,
            // sets lastID to 7, nulls the flow and requests 7.
            gameDetailStateData.value = null
            viewModel.getGameDetail(lastID)
        }
    }
    // Children of this Box draw in order: the scrolling content first, then the bottom bar, then
    // the AppBar, so each later one paints over the earlier ones.
    Box(
        Modifier
            .fillMaxSize()
            .background(color = Colors.chargeTopBlack),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(315.dp)
            ) {
                // Falls back to the default card background resource when there is no detail or no
                // cover_url, and uses the same image for placeholder and error.
                AsyncImage(
                    model = data.value?.game_detail?.cover_url ?: R.mipmap.ic_acc_top_card_default_bg,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(315.dp),
                    placeholder = painterResource(R.mipmap.ic_acc_top_card_default_bg),
                    error = painterResource(R.mipmap.ic_acc_top_card_default_bg),
                    contentScale = ContentScale.Crop
                )
                // Covers the lower 161dp of the 315dp cover. Color(Int) reads the top byte as
                // alpha, so 0x1F2C32 is fully transparent and the gradient fades from clear to
                // opaque, blending the cover into the page background.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(161.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0x1F2C32), Color(0XCC1F2C32),
                                    Color(0XFF1F2C32)
                                )
                            )
                        )
                )
            }
            // The negative offset pulls this block 104dp up over the cover. Offset does not change
            // the measured size, so the scroll content keeps that height below.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .offset(y = (-104).dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = data.value?.game_info?.game_icon,
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        placeholder = painterResource(R.mipmap.ic_game_icon_default)
                    )
                    Text(
                        text = data.value?.game_info?.game_name ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The card appears only when toolData is non-null and non-empty, which is what
                // makes the non-null assertions inside it hold when they are reached.
                if (data.value?.toolData.isNullOrEmpty().not()) {
                    Box(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = Color(0XFF2C3C44),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 24.dp),

                        contentAlignment = Alignment.Center
                    ) {
                        // One row of three fits in 70dp, so up to 3 tools use that height. For
                        // example, 5 tools need two rows and get 188dp. Rows that don't fit the
                        // fixed height are reached by the grid's own lazy scrolling.
                        val height = if (data.value?.toolData!!.size <= 3) 70.dp else 188.dp
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(height),
                            verticalArrangement = Arrangement.spacedBy(40.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)

                        ) {

                            // The index is kept so the click handler can fetch the tool from the
                            // current data rather than the captured item.
                            itemsIndexed(data.value!!.toolData!!) { index, item ->
                                val controller = LocalNavController.current
                                Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.Center) {
                                    val interactionSource = remember {
                                        MutableInteractionSource()
                                    }
                                    Column(
                                        modifier = Modifier
                                            .width(60.dp)
                                            .clickable(interactionSource = interactionSource, indication = null) {
                                                // The tool name and game type pass through toString,
                                                // so a missing value is logged as the text "null"
                                                // rather than skipped; the source label matches the
                                                // one given to AccBtnCommon.
                                                addSensorsEventV2(
                                                    "APPgame_tool", mapOf(
                                                        "gameID" to id.toString(),
                                                        "toolname" to item?.tool_name.toString(),
                                                        "source" to "游戏详情",
                                                        "gametype" to data.value!!.game_info?.game_type.toString()
                                                    )
                                                )
                                                // Reads toolData from data.value at click time,
                                                // indexed by the grid position, and hands it with
                                                // the NavController to gameToolItemClickV2.
                                                gameToolItemClickV2(data.value!!.toolData!![index], controller)
                                            },
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {

                                        AsyncImage(
                                            model = item?.icon_list,
                                            contentDescription = "",
                                            modifier = Modifier.size(42.dp),
                                            placeholder = painterResource(R.mipmap.ic_game_icon_default)
                                        )
                                        // Tool types 7, 1 and 2 are labelled with title and all
                                        // others with tool_name. item.title needs no safe call
                                        // because a true comparison on item?.tool_type proves item
                                        // non-null. Labels longer than two lines end in an
                                        // ellipsis.
                                        Text(
                                            text = if (item?.tool_type == 7 || item?.tool_type == 1 || item?.tool_type == 2) item.title.toString() else item?.tool_name.toString(),
                                            modifier = Modifier
                                                .padding(top = 11.dp)
                                                .fillMaxWidth(),
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2,
                                            style = TextStyle(color = Colors.white, fontSize = 14.sp)
                                        )
                                    }
                                }

                            }

                        }
                    }

                }
                // Only the heading depends on the description. The description Text below is
                // always composed and shows an empty string when the description is missing.
                if (data.value?.game_detail?.game_desc.isNullOrEmpty().not()) {
                    Text(
                        text = "游戏简介",
                        modifier = Modifier.padding(top = 16.dp),
                        color = Colors.white,
                        fontSize = 17.sp,
                        style = TextStyle(fontWeight = FontWeight.Bold),
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxSize(), contentAlignment = Alignment.TopCenter
                ) {
                    Column {
                        Text(
                            text = data.value?.game_detail?.game_desc ?: "",
                            style = TextStyle(color = Colors.text_gray, fontSize = 14.sp)
                        )
                        // Leaves room at the end of the scroll so the last lines of the
                        // description can scroll clear of the 170dp bottom bar that overlays the
                        // content.
                        Spacer(modifier = Modifier.height(180.dp))

                    }
                }

            }
        }
        // run executes only for non-null data, so the action bar appears only after a detail has
        // been loaded into the flow.
        data.value?.run {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(170.dp)
                    .background(Colors.gameDetailBottomBg)
                    .align(Alignment.BottomCenter), contentAlignment = Alignment.Center
            ) {
                // Receives the loaded game_info and the same source label used in the tool
                // analytics event.
                AccBtnCommon(
                    data = data.value?.game_info,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                    50.dp,
                    310.dp,
                    isGamePage = true,
                    false,
                    false,
                    "游戏详情"
                )

            }
        }
        // Composed last so it sits above the cover image. Its transparent background lets the
        // cover show through behind it.
        AppBar(title = "", bgColor = Color.Transparent, null, {})
    }
}
