/*
 * Compose screens for a help center: a list page that loads FAQ categories once into a shared
 * top-level state list and adds a feedback entry, and a detail page that loads the problems of one
 * category and shows them as rows that expand. Tapping a list row either opens the feedback page
 * or navigates with the row's id and columns_name in the route; the detail page takes a title and
 * id and asks UserCenterViewModel for that category. The list page also has a bottom button that
 * logs an analytics event and opens customer service.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.CommonProblemData
import com.dd.jiasuqi.gameboost.mode.QAListRespData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.HtmlText
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Kept at top level so it outlives the page; since it is only filled while empty, later visits
 * reuse the loaded entries without fetching again, and as a snapshot state list any change
 * recomposes the page.
 */
val helperCenterFAQListData = mutableStateListOf<QAListRespData.ListData>()
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun HelperCenterPage() {
    val model = viewModel<UserCenterViewModel>()
    // Keyed on Unit, so this runs once each time the page enters composition; the isEmpty check
    // stops a second fetch from appending the categories and the feedback entry twice. If the
    // callback is not invoked, the list stays empty and the next visit tries again.
    LaunchedEffect(key1 = Unit, block = {
        if (helperCenterFAQListData.isEmpty()) model.getHelperCenterQAList {
            // Loaded categories go in first so the feedback entry added next is always last.
            helperCenterFAQListData.addAll(it)
            // Trailing entry with id -1 opens the feedback page
            helperCenterFAQListData.add(QAListRespData.ListData(-1,0,"问题反馈","我们一起让TM更好","",))
        }
    })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = "帮助中心")
        Spacer(modifier = Modifier.height(16.dp))
        // Rows are composed all at once in a plain Column, not lazily, so none scroll.
        helperCenterFAQListData.forEach {
            HelperCenterItem(it)
        }
        // Takes the leftover height so the customer service button sits near the bottom, above the
        // 57dp spacer.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFF41DE76),
                    shape = RoundedCornerShape(50.dp)
                )
                .clip(RoundedCornerShape(50.dp))
                .clickable {
                    // The event is logged before the customer service page is started, with the
                    // button label as its only property.
                    addSensorsEventV2(
                        "APPsupport_button_click",
                        mapOf(
                            "button" to "在线客服"
                        )
                    )
                    CustomerServiceHelper.startHelperPage()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "在线客服",
                color = Color(0xFF41DE76),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.height(57.dp))
    }
}


@Composable
fun HelperCenterItem(data: QAListRespData.ListData) {
    // Read here because the click lambda below cannot read composition locals.
    val controller = LocalNavController.current
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background( Colors.black2c3c44, RoundedCornerShape(16.dp))
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Remembered so the same source is kept across recompositions; with indication null the
        // row shows no ripple when pressed.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable(interactionSource = source, indication = null) {
                    // -1 marks the feedback entry appended in HelperCenterPage; only that entry
                    // logs an analytics event. Any other id builds a route such as
                    // "helpCenterDetails/3/Account" for id 3 and columns_name "Account".
                    if (data.id == -1) {
                        addSensorsEventV2(
                            "APPsupport_button_click",
                            mapOf(
                                "button" to "问题反馈"
                            )
                        )
                        controller.navigate("FeedBackPage")
                    } else controller.navigate("helpCenterDetails/${data.id}/${data.columns_name}")
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The feedback entry is built with an empty url, so it uses a bundled mipmap icon
            // instead of loading one.
            AsyncImage(
                model = if (data.id == -1) R.mipmap.ic_help_center_5 else data.url,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 11.dp)
                    .size(24.dp),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = data.columns_name,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
                // An empty tips string gives just the title line, though the 2dp spacer above
                // still takes space.
                if (data.tips.isNotEmpty()) Text(
                    text = data.tips,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Colors.white50,
                        fontSize = 14.sp
                    )
                )
            }
            Image(
                painter = painterResource(R.mipmap.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun HelperCenterDetailPage(title: String,id: Int) {
    val helperState = rememberLazyListState()
    val model = viewModel<UserCenterViewModel>()
    // Runs once per entry into composition; if id changes while the page stays composed, nothing
    // is fetched again. The rows below are read from model.aqList.
    LaunchedEffect(key1 = Unit, block = {
        model.commonProblem(id)
    })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = title)
        LazyColumn(
            modifier = Modifier
                .padding(top = 2.dp, bottom = 16.dp),
            state = helperState,
            contentPadding = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.systemBars,
                applyTop = false,
                applyBottom = true
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(model.aqList) { item ->
                HCDetailListItem(data = item)
            }
        }
    }
}

/**
 * Four fixed entries, each an icon with a title and a subtitle; the last one uses the same icon
 * and texts as the feedback entry the list page builds at runtime.
 */
internal val HelpCenterItemList = arrayListOf(
    HelpCenterItemData(
        R.mipmap.ic_help_center_1,
        "加速相关问题",
        "加速效果，翻车修复等问题"
    ),
    HelpCenterItemData(
        R.mipmap.ic_help_center_2,
        "游戏相关问题",
        "游戏下载，游戏更新等问题"
    ),
    HelpCenterItemData(
        R.mipmap.ic_help_center_3,
        "账号相关问题",
        "无法登陆，注销更换账号等问题"
    ),
    HelpCenterItemData(R.mipmap.ic_help_center_5, "问题反馈", "我们一起让TM更好")
)

@Composable
fun HCDetailListItem(data: CommonProblemData.Problem) {
    // Each row holds its own expanded flag; remember drops it when the LazyColumn disposes a row
    // scrolled out of view, so such a row comes back collapsed.
    val isExpend = remember {
        mutableStateOf(false)
    }
    // Collapsed is 0 degrees and expanded is 90, turning the right arrow to point down; a
    // stiffness of 100 is low, so the turn settles slowly instead of snapping.
    val angle: Float by animateFloatAsState(
        targetValue = if (isExpend.value) 90f else 0f,
        animationSpec = SpringSpec(stiffness = 100f)
    )
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clickable(interactionSource = source, indication = null) {
                // The whole row width toggles the flag, and again there is no ripple because
                // indication is null.
                isExpend.value = !isExpend.value
            },
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.offset(y = 2.dp), verticalAlignment = Alignment.Top) {
                // A fixed 288dp width leaves the rest of the row for the arrow after the weighted
                // spacer.
                Text(
                    text = data.title.toString(),
                    modifier = Modifier
                        .padding(vertical = 15.dp)
                        .width(288.dp),
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.mipmap.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .offset(y = 12.dp)
                        .rotate(angle),
                    contentScale = ContentScale.Crop
                )
            }
            // The article is only composed while expanded; a null article becomes an empty string
            // before it reaches HtmlText.
            if (isExpend.value) HtmlText(
                html = data.article ?: "",
                modifier = Modifier.padding(top = 16.dp, bottom = 20.dp)
            )
        }
        // No height is set, so the Canvas is zero tall; aligned to BottomCenter, its line at y 0
        // lies on the row's bottom edge and acts as a divider.
        Canvas(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // Dashes are 5px on and 5px off in pixels, not dp, so their length depends on screen
            // density, while the stroke width is converted from 0.5dp.
            drawLine(
                color = Color(0xFF42535C),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 0.5.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 5f)
            )
        }
    }
}
