package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlinx.coroutines.delay

@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun AccGamesView(navController: NavController) {

    AccPage(navController)

}

/**
 * Top-level state is created once per process and shared by every composition that reads it.
 */
val updateFlag =  mutableStateOf( false)


/**
 *  游戏加速列表主页面
 */
@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun AccGamesListView(listState: LazyListState) {

    val viewModel: TMMainViewModel = viewModel()

    // Starts from the DAO's current list and then follows accGameStateList. If either source is
    // null, list is null and the column below stays empty.
    val list = TMMainViewModel.accGameStateList?.collectAsState(gameAccListDao()?.getAllList())?.value
    logD("AccGamesListView list ： " + list.toString())


    val coroutineScope = rememberCoroutineScope()


    // Scroll back to the top once acceleration has succeeded
    LaunchedEffect(accState.value)  {


        if (accState.value == AccState.Success) {
            logD(" listState.animateScrollToItem(0) ")
            // Waits 200 ms before scrolling. A state change within that time drops the scroll.
            delay(200)
            listState.animateScrollToItem(0)
        }
    }

    // Remembered per composition, so it resets when this view leaves the composition.
    var offset by remember { mutableStateOf(0f) }



    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        list?.let {

            // A null list draws nothing. Only a non-null empty list shows the add-game prompt.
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


                    // Rows are keyed by the server's hashCode, so each row keeps its state when
                    // the list is reordered while that value stays the same.
                    items(it, key = { server -> server.hashCode() }) { server: ServerData ->
                        accGamesListItem(it, coroutineScope, onOffsetChange = { offset = it }, server)
                    }

                    // Always appended after the last server, so the list has one more row than it
                    // has servers.
                    item {
                        accGamesEmptyItem()
                    }

                }
            } else {


                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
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
                                    // Navigates by the literal route name, which must match a
                                    // destination registered on this NavController.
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
                                // The label points to the game library, and the tap switches the
                                // home page to index 0.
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
