/*
 * Builds the system-message screens: a list page that loads messages from UserCenterViewModel, a
 * tappable card for each message, and a detail page for the message last tapped. MsgPage collects
 * the view model's message list, asks it to load once, and hands the list to addMsgItems, which
 * emits one MsgItem card per message plus a trailing spacer. Tapping a card goes through openMsg,
 * which may ask the view model to mark the message read, stores it in the shared selectedMsg state
 * and navigates to "msgDetailPage". MsgDetail draws whatever selectedMsg holds; openMsg writes it
 * before navigating, so the detail page finds the tapped message when it composes.
 */
package com.tm.jiasuqi.gameboost.ui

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.boost.viewmodel.UserCenterViewModel
import app.insets.LocalWindowInsets
import app.insets.WindowInsetsPadding
import app.ui.accbtn.AppBar
import app.ui.accbtn.ColorBar
import app.ui.theme.AppColors
import app.util.trackEvent
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.getNavHostController
import com.tm.jiasuqi.gameboost.mode.SysMessageData

// Message opened from the list and shown on the detail page
val selectedMsg: MutableState<SysMessageData.Msg?> = mutableStateOf(null)

/**
 * Draws one fixed-height message card. Most read-dependent styles count a message as read only
 * when isRead equals 1, so null or any other value gets the unread icon and brighter colours.
 * Tapping anywhere on the card runs openMsg with the navigation controller read here.
 */
@Composable
fun MsgItem(item: SysMessageData.Msg, viewModel: UserCenterViewModel) {
    val controller = getNavHostController().current
    // Passed with indication = null, so taps show no ripple or highlight; remember keeps the same
    // source across recompositions.
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(149.dp)
            .background(AppColors.cardBackground(), RoundedCornerShape(12.dp))
            .clickable(interactionSource = source, indication = null) {
                openMsg(item, viewModel, controller)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(
                        if (item.isRead == null || item.isRead != 1) R.mipmap.ic_msg_unread else R.mipmap.ic_msg_hasread,
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                )
                // The title is held to one line inside a fixed 195dp and ends with an ellipsis; a
                // null title shows the text "null" because toString is used instead of a null
                // check.
                Text(
                    text = item.title.toString(),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .width(195.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (item.isRead == null || item.isRead != 1) Color.White else Color(0xFF6E8590),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                    ),
                )
                // The timestamp follows the title and shows createAt as stored, with no formatting
                // applied here.
                Text(
                    text = item.createAt.toString(),
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        color = if (item.isRead == null || item.isRead != 1) AppColors.textSecondary() else Color(
                            0xFF6E8590,
                        ),
                        fontSize = 12.sp,
                    ),
                )
            }

            Row(
                modifier = Modifier.padding(top = 13.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The card shows at most two lines of the body; MsgDetail passes no line limit for
                // the same text.
                ColorBar(
                    item.context.toString(),
                    color =
                        if (item.isRead == null || item.isRead != 0
                        ) {
                            "#6E8590"
                        }else {
                            "#F1F3FF"
                        },
                    maxLines = 2,
                    )
            }
            // The Spacer acts as a 1dp divider: padding comes before height and background, so
            // only the inner 1dp strip is coloured.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 9.dp)
                    .height(1.dp)
                    .background(Color(0xFF465E6B)),
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "查看详情",
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        color = if (item.isRead == null || item.isRead != 1) AppColors.textSecondary() else Color(
                            0xFF6E8590,
                        ),
                        fontSize = 12.sp,
                    ),
                )
                // Inside the Row, the weighted Spacer takes the leftover width and pushes the
                // arrow to the card's right edge.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(
                        if (item.isRead == null || item.isRead != 1) R.mipmap.ic_arrow_unread else R.mipmap.ic_arrow_read,
                    ),
                    contentDescription = " ",
                    modifier = Modifier.size(8.dp),
                )
            }
        }
    }
}

/**
 * Handles a card tap. Only isRead == 0 triggers markSysMsgRead; a null isRead is drawn as unread
 * by MsgItem but is not marked here. A missing id is sent as 0.
 */
fun openMsg(item: SysMessageData.Msg, viewModel: UserCenterViewModel, navController: NavHostController) {
    // Unread messages are marked as read when opened
    if (item.isRead == 0) {
        viewModel.markSysMsgRead(item.id ?: 0, 0)
    }
    // MsgDetail reads this shared state, so it must be set before navigating; each later tap
    // overwrites it.
    selectedMsg.value = item
    // launchSingleTop keeps a second detail entry from being pushed when the detail page is
    // already on top of the back stack.
    navController.navigate("msgDetailPage") {
        launchSingleTop = true
    }
    // A null id or createAt is reported as the string "null", since toString is applied to
    // nullable values.
    trackEvent(
        "my_notice_click",
        mapOf(
            "btn" to "消息",
            "noticeId" to item.id.toString(),
            "times" to item.createAt.toString(),
        ),
    )
}

/**
 * Reading selectedMsg.value during composition subscribes this page, so a new selection recomposes
 * it; when nothing is selected, only the app bar is shown.
 */
@Composable
fun MsgDetail() {
    val msg = selectedMsg.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            AppBar(title = "官方消息", actions = {})
            msg?.let {
                // Only the message content scrolls; the app bar above it stays in place.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    Text(
                        text = it.title.toString(),
                        modifier = Modifier.padding(top = 16.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                        ),
                    )
                    Text(
                        text = it.createAt.toString(),
                        modifier = Modifier.padding(top = 6.dp),
                        style = TextStyle(
                            color = AppColors.bodyText(),
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                        ),
                    )
                    // Unlike the title, a null body falls back to an empty string instead of
                    // "null".
                    ColorBar(it.context ?: "", modifier = Modifier.padding(top = 16.dp), color = "#D8DFE2")
                    // Bottom gap so the end of a long message does not sit flush against the
                    // screen edge when fully scrolled.
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }
    }
}

/**
 * List page. viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the
 * message list and mark-read calls go to the same view model that each MsgItem receives.
 */
@Composable
fun MsgPage() {
    val viewModel: UserCenterViewModel = viewModel()
    // collectAsState with no initial value needs getSysMessages to return a StateFlow, whose
    // current value is used on the first frame; each new value recomposes the page.
    val datalist = viewModel.getSysMessages().collectAsState().value
    // Keyed on Unit, so the load runs once when the page enters composition, not on
    // recompositions; it runs again only if the page leaves composition and returns.
    LaunchedEffect(Unit) {
        viewModel.loadSysMessages()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppBar(title = "消息通知", actions = {
                if (datalist.isNotEmpty()) {
                    // The action is shown only for a non-empty list, and this source is remembered
                    // inside that branch, so it is recreated after the list empties and refills.
                    val source = remember { MutableInteractionSource() }
                    val linkColor = AppColors.linkColor()
                    Text(
                        text = "全部已读",
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .clickable(interactionSource = source, indication = null) {
                                trackEvent("my_notice_click", mapOf("btn" to "一键已读"))
                                // Passes -1 in place of a message id, with the same second
                                // argument 0 that openMsg uses.
                                viewModel.markSysMsgRead(-1, 0)
                            },
                        style = TextStyle(
                            color = linkColor,
                            fontSize = 12.sp,
                        ),
                    )
                }
            })
            // Created above the empty check so the scroll position survives the list briefly
            // becoming empty; inside the branch it would be forgotten and reset to the top.
            val state = rememberLazyListState()
            if (datalist.isNotEmpty()) {
                // Insets go into contentPadding, not a modifier, so cards can scroll under the
                // bottom inset while the last item can still scroll fully into view; the top is
                // left out because the list starts below the app bar.
                LazyColumn(
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp),
                    state = state,
                    contentPadding =
                        WindowInsetsPadding.applyPadding(
                            LocalWindowInsets.current.paddingValues(),
                            top = false,
                            bottom = true,
                        ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    addMsgItems(datalist, viewModel, this)
                }
            } else {
                // Shown whenever the collected list is empty, which also covers any time before
                // the load has filled it.
                Image(
                    painter = painterResource(R.mipmap.ic_no_msg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 200.dp, bottom = 16.dp)
                        .size(64.dp),
                )
                Text(
                    text = "暂无消息通知",
                    style = TextStyle(
                        color = AppColors.emptyText(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}

/**
 * Adds one MsgItem per message plus a final 16dp spacer, so 3 messages become 4 list items. With
 * the list's 8dp spacedBy, the gap after the last card is 8 + 16 = 24dp. Items carry no key, so
 * they are tracked by position.
 */
fun addMsgItems(datalist: List<SysMessageData.Msg>, viewModel: UserCenterViewModel, lazyListScope: LazyListScope) {
    lazyListScope.apply {
        items(datalist) { item ->
            MsgItem(item, viewModel)
        }
        // Trailing space after the last message
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}
