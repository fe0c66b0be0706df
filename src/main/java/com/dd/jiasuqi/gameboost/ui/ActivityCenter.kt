/*
 * Shows a list of activities from UserCenterViewModel. The page asks the view model to load the
 * list, then draws it from the view model's observed state. An empty list shows a placeholder
 * image and caption. Otherwise it shows a scrolling column of cards, each with a header row
 * (title, optional remark, status badge) above a cropped image. Tapping a card passes the item,
 * its index and the navigation controller to acClick, then records an analytics event tagged with
 * the item's id.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.acClick
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
fun ActivityCenterPage() {
    // viewModel() takes the instance from the nearest ViewModelStoreOwner, so recomposition reuses
    // the same view model and its loaded data instead of creating a new one.
    val viewModel: UserCenterViewModel = viewModel()
    // collectAsState with no initial value works only on a StateFlow, so this starts from the
    // flow's current value. Each new emission recomposes every place that reads data.value below.
    val data = viewModel.activityCenterData.collectAsState()

    // Keyed on Unit, the load starts once when the page enters composition and is not restarted by
    // recomposition. It is cancelled if the page leaves composition.
    LaunchedEffect(Unit) {
        viewModel.getActivityCenterData_2()
    }
    val navController = LocalNavController.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {
            AppBar(title = "活动中心") { }
            // The list state is remembered before the branch, so it exists even while the empty
            // placeholder is showing.
            val scrollState = rememberLazyListState()
            // There is no separate loading indicator: an empty list shows the placeholder, whether
            // or not the load has finished.
            if (data.value.isEmpty()) {
                // The 200dp top padding pushes the empty-state icon toward the middle of the
                // screen below the app bar.
                Image(
                    painter = painterResource(id = R.mipmap.ic_no_msg),
                    contentDescription = "",
                    modifier = Modifier.Companion
                        .padding(top = 200.dp, bottom = 16.dp)
                        .size(100.dp)
                )
                Text(
                    text = "暂无活动",
                    style = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 17.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold
                    ),
                )
            } else {
                // The content padding applies only the bottom system-bar inset, so the last card
                // can scroll clear of the navigation bar. The top inset is skipped because the app
                // bar already sits above the list.
                LazyColumn(
                    state = scrollState,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentPadding = rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyTop = false,
                        applyBottom = true
                    ),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each card is 233dp tall: an 83dp header row pinned to the top plus a 150dp
                    // image pinned to the bottom, since 83 + 150 = 233. The two regions therefore
                    // meet without overlapping.
                    itemsIndexed(data.value) { index, item ->

                        Box(
                            modifier = Modifier
                                .height(233.dp)
                                .fillParentMaxWidth()
                                .background(Color(0xFF29373F), RoundedCornerShape(16.dp))
                                .clip(RoundedCornerShape((16.dp)))
                                .clickable {
                                    // Navigation runs before the analytics call, and both happen
                                    // on every tap. The event's actid is the item's id converted
                                    // to text.
                                    acClick(item, index, navController)
                                    addSensorsEventV2("my_activity_click", mapOf("actid" to item.id.toString()))
                                },
                            contentAlignment = Alignment.TopStart

                        ) {
                            // ContentScale.Crop fills the full 150dp-high strip and trims whatever
                            // overflows, so images of any aspect ratio keep the card's layout.
                            AsyncImage(
                                model = item.img,
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .height(150.dp),
                                contentScale = ContentScale.Crop
                            )
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .fillMaxWidth()
                                    .height(83.dp)
                                    .align(Alignment.TopStart),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the text column all the width left after the
                                // fixed 72dp badge. Long titles are constrained there instead of
                                // pushing the badge off the card.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(83.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // A null title renders as empty text rather than failing.
                                    Text(
                                        text = item.title ?: "",
                                        style = TextStyle(
                                            color = Colors.white,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    )
                                    // The elvis operator binds tighter than >, so this is (length
                                    // or 0) > 0. A null or empty remark skips both the spacer and
                                    // the remark text, leaving the title centred alone in the 83dp
                                    // header.
                                    if (item.remark?.length ?: 0 > 0) {
                                        Spacer(modifier = Modifier.height(5.dp))
                                        Text(
                                            text = item.remark ?: "",
                                            modifier = Modifier.alpha(0.7f),
                                            style = TextStyle(
                                                color = Colors.white,
                                                fontSize = 12.sp
                                            )
                                        )
                                    }
                                }

                                // The badge is a fixed 72x30dp pill. A 50dp corner radius exceeds
                                // half its height, which makes the ends fully round.
                                Box(
                                    modifier = Modifier
                                        .width(72.dp)
                                        .height(30.dp)
                                        .background(
                                            color = if (item.act_state == 2) {
                                                Color(0xFF25D686)
                                            } else {
                                                Color(0xFFA7A7A7)
                                            },
                                            shape = RoundedCornerShape(50.dp)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Values 1, 2 and 3 map to their labels. Any other act_state
                                    // leaves a grey badge with no text.
                                    Text(
                                        text = when (item.act_state) {
                                            1 -> "未开始"
                                            2 -> "进行中"
                                            3 -> "已结束"
                                            else -> ""
                                        },
                                        style = TextStyle(
                                            color = Colors.white,
                                            fontSize = 14.sp
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // This empty entry adds one more child to the list, so spacedBy inserts an
                    // extra 16dp gap after the last card.
                    item { }
                }
            }

        }
    }
}
