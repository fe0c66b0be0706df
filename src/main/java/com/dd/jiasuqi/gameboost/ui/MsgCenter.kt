/*
 * Shows the system message list and a detail page for one message. MsgPage fetches the list
 * through UserCenterViewModel once on entry and shows either an empty-state image and text or a
 * lazy list of MsgCenterItem cards. Tapping a card asks the view model to mark it read if it is
 * unread, stores it in the top-level msgCenterDetail state and navigates to "msgDetailPage".
 * MsgDetailPage reads that same state back, so it depends on the card having set msgCenterDetail
 * before navigating; if the state is null, only the app bar is drawn.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.SysMessageData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.HtmlText
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * A fixed 24dp gap. The LazyItemScope receiver means it can only be invoked from inside a lazy
 * list item.
 */
private val msgCenterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(24.dp)
    )
}

private val msgCenterAppBar: @Composable RowScope.() -> Unit = {
}


/**
 * Holds the message opened from the list. MsgCenterItem writes it before it navigates, and
 * MsgDetailPage reads it. Because it is snapshot state, a later write recomposes a detail page
 * that is already showing.
 */
val msgCenterDetail = mutableStateOf<SysMessageData.Msg?>(null)
/**
 * Renders the message list screen. Its view model instance is passed down to each card, so list
 * taps and the mark-all button go through the same object.
 */
@Composable
fun MsgPage() {
    val viewModel: UserCenterViewModel = viewModel()
    // Collecting the flow as state recomposes the page on each new list. Both the mark-all button
    // and the choice between the empty and non-empty branches key off this value.
    val msgList = viewModel.sysMsgList.collectAsState()
    // Keyed on Unit, the fetch runs once when the page enters composition, not on every
    // recomposition. Leaving the page and coming back runs it again.
    LaunchedEffect(Unit, block = {
        viewModel.getSysNotice()
    })
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Colors.accMainBgColor)){
        Column(modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar("消息通知") {
                // The mark-all-read text appears only when at least one message exists. A null
                // indication with its own remembered interaction source removes the click ripple.
                if (msgList.value.isNotEmpty()) Text(text ="一键已读", modifier = Modifier.padding(end = 20.dp).clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null){
                    addSensorsEventV2("my_notice_click", mapOf("btn" to "一键已读"))
                    // -1 targets every message instead of a single id
                    viewModel.readSysMsg(-1,0)
                }, style = TextStyle(color = Colors.white, fontSize = 12.sp))
            }
            // Remembered before the if/else, so the same list state survives while the page
            // switches between the empty and non-empty branches.
            val lazyListState = rememberLazyListState()
            if(msgList.value.isEmpty()) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_no_msg),
                    contentDescription = "",
                    Modifier
                        .padding(top = 200.dp, bottom = 16.dp)
                        .size(64.dp)
                )
                Text(
                    text = "暂无消息通知",
                    style = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }else {
                // Only the bottom system-bar inset is added (applyTop = false), so the last cards
                // can scroll clear of the navigation bar. Cards are spaced 8dp apart.
                LazyColumn(Modifier.padding(horizontal = 16.dp), state = lazyListState, contentPadding = rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.systemBars,
                    applyTop = false,
                    applyBottom = true
                ), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The index is ignored. Each card gets the shared view model so that its tap
                    // can mark that one message read.
                    itemsIndexed(msgList.value) { _, it ->
                        MsgCenterItem(it, viewModel)
                    }
                    // A trailing 46dp spacer leaves extra room after the last card, on top of the
                    // inset padding.
                    item {
                        Spacer(modifier = Modifier.height(46.dp))
                    }
                }
            }
        }
    }
}

/**
 * Draws one fixed-height 114dp message card: a read-state icon, a one-line title, a red dot while
 * the message is unread, the timestamp, and up to two lines of HTML body.
 */
@Composable
fun MsgCenterItem(item: SysMessageData.Msg, viewModel: UserCenterViewModel) {
    val navController = LocalNavController.current
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(114.dp)
        .background(Colors.bgGray, RoundedCornerShape(12.dp))
        .clickable(interactionSource = remember {
            MutableInteractionSource()
        }, indication = null) {
            // Only messages with isRead == 0 send a read request; a null id falls back to 0. The
            // message is stored and the navigation happens afterwards, so the detail page finds it
            // already set when it composes.
            if (item.isRead == 0) viewModel.readSysMsg(item.id?:0,0)
            msgCenterDetail.value = item
            navController.navigate("msgDetailPage")
            // Both values go through toString, so a null id or timestamp is logged as the text
            // "null".
            addSensorsEventV2("my_notice_click", mapOf("btn" to "消息", "noticeId" to item.id.toString(), "times" to item.createAt.toString()))
    }){
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 15.dp),
            horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Image(
                    painter = painterResource(id = if (item.isRead == 1) R.mipmap.ic_msg_hasread else R.mipmap.ic_msg_unread),
                    contentDescription = "",
                    Modifier.size(24.dp)
                )
                // A fixed 195dp width with ellipsis keeps long titles from pushing the dot and
                // timestamp off the row. A null title renders as "null" because of toString.
                Text(
                    text = item.title.toString(),
                    maxLines = 1,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .width(195.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = Color(0xFFF1F3FF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The 10dp canvas draws a red dot with a 4dp radius only while isRead == 0. Its
                // centre is given in raw pixels (x 0, y 12), so the dot sits on the canvas's left
                // edge and can reach outside the 10dp box.
                Canvas(modifier = Modifier
                    .padding(start = 6.dp, bottom = 5.dp)
                    .size(10.dp), onDraw = {
                    if (item.isRead == 0) drawCircle(
                        Color(0xFFFF3333),
                        radius = 4.dp.toPx(),
                        center = Offset(0f, 12f)
                    )
                })
                // A weighted spacer takes the leftover width, which pushes the timestamp to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = item.createAt.toString(), textAlign = TextAlign.End, style = TextStyle(color = Colors.white50, fontSize = 11.sp))
            }
            Row(Modifier.padding(top = 13.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The body is capped at two lines here; the detail page shows it in full.
                HtmlText(html = item.context.toString(), textColor = "#F1F3FF", maxlines = 2)
            }
        }
    }
}

/**
 * Shows the message stored in msgCenterDetail, reading it on each composition. The title and full
 * HTML body sit in a vertically scrollable column.
 */
@Composable
fun MsgDetailPage() {
    val msg = msgCenterDetail.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            AppBar("官方消息") {
            }
            msg?.let {
                Column(modifier = Modifier
                    .padding(horizontal = 26.dp)
                    .verticalScroll(rememberScrollState()),
                   horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = it.title.toString(),
                        modifier = Modifier.padding(top = 24.dp, end = 13.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // A null body is passed as empty HTML, so nothing is drawn under the title.
                    HtmlText(
                        html = it.context ?: "",
                        modifier = Modifier.padding(top = 13.dp, end = 13.dp),
                        textColor = "#F1F3FF"
                    )
                    // Bottom padding so the last line of the body does not end flush with the
                    // screen edge when scrolled to the bottom.
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }
    }
}
