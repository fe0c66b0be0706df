/*
 * Builds the feedback screen in Jetpack Compose: a button to join a QQ group, a grid of problem
 * types, a content field, a contact field and a submit button. The page holds three pieces of
 * remembered state: the selected type index, the content text and the contact text. Each
 * ProblemTypeItem writes to the shared selectedIndex state, so the grid highlight and the
 * submitted type always match. On submit, both text fields must be non-blank. The page then tracks
 * an event with the selected label, shows a toast and goes back through the current activity.
 */
package com.tm.jiasuqi.gameboost.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.acc.boostDuration
import app.acc.localNode
import app.boost.viewmodel.UserCenterViewModel
import app.ui.accbtn.arrowBackTopBar
import app.ui.theme.AppColors
import app.util.JsonUtil
import app.util.trackEvent
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R

@Composable
fun FeedBackPage() {
    // Starts at 0, so the first entry of problemTypes is chosen even if the user never taps a
    // type.
    val selectedIndex = remember { mutableStateOf(0) }
    val inputPhone = remember { mutableStateOf("") }
    val inputContent = remember { mutableStateOf("") }
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so other screens
    // under the same owner share its QQ data.
    val ucvm = viewModel<UserCenterViewModel>()
    // The Unit key runs this once on first composition, not on every recomposition. The empty
    // trailing lambda means nothing waits on the result; the UI picks it up through qqInfo.
    LaunchedEffect(Unit) {
        ucvm.loadQqInfo() {}
    }

    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground()), horizontalAlignment = Alignment.CenterHorizontally) {
        arrowBackTopBar("问题反馈")
        Spacer(modifier = Modifier.height(16.dp))

        val groupInteractionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .width(343.dp)
                .height(40.dp)
                .background(AppColors.accentBrush(), RoundedCornerShape(50.dp))
                .clickable(interactionSource = groupInteractionSource, indication = null, onClick = {
                    // 加入qq群
                    if (ucvm.qqInfo != null) {
                        // qq_server may be null here if the QQ info has not loaded yet; joinGroup
                        // gets that null as is.
                        JsonUtil.joinGroup(ucvm.qqInfo.value?.qq?.qq_server)
                        trackEvent(
                            "APPsupport_button_click", mapOf(
                                "button" to "加入QQ群"
                            )
                        )
                    }
                }),
            contentAlignment = Alignment.Center
        ) {
            Row(modifier = androidx.compose.ui.Modifier,horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Image(painter = painterResource(R.mipmap.ic_qq_logo), contentDescription = "QQ", modifier = androidx.compose.ui.Modifier.size(16.dp))
                // Reading qqInfo.value during composition means this text is drawn again when the
                // load finishes. Until then, the fixed prompt string is shown.
                val qqGroup = ucvm.qqInfo.value?.qq?.qq_group ?: "有问题请加官方Q群："
                Text(text = "$qqGroup >", style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 12.sp))
            }
        }
        Column(modifier = androidx.compose.ui.Modifier.padding(top = 24.dp).fillMaxWidth().padding(horizontal = 16.dp), horizontalAlignment = Alignment.Start) {
            Text(text = "*问题类型", style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 17.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
            // With 3 fixed columns, the 7 problem types lay out as rows of 3, 3 and 1. Scrolling
            // is off, so the grid must fit all of them in the space it is given.
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = androidx.compose.ui.Modifier.padding(top = 14.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalArrangement = Arrangement.spacedBy(0.dp), userScrollEnabled = false) {
                // The grid passes the list position as idx, and ProblemTypeItem compares it with
                // selectedIndex. Reordering problemTypes therefore changes which label index 0
                // means.
                itemsIndexed(problemTypes) { idx, item ->
                    ProblemTypeItem(item, idx, selectedIndex)
                }
            }

            Text(text = "我要反馈", style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold), modifier = androidx.compose.ui.Modifier.padding(top = 24.dp))
            Box(modifier = androidx.compose.ui.Modifier.padding(top = 6.dp).width(343.dp).height(161.dp).background(AppColors.cardBrush(), RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart) {
                // The decorationBox draws the hint text under the real field only while the
                // content is empty, so the hint disappears on the first typed character.
                BasicTextField(value = inputContent.value, onValueChange = { inputContent.value = it }, modifier = androidx.compose.ui.Modifier.padding(16.dp).fillMaxSize(), textStyle = TextStyle(color = AppColors.inputTextColor(), fontSize = 14.sp), cursorBrush = AppColors.accentBrush(), decorationBox = { innerTextField ->
                    if (inputContent.value.isEmpty()) {
                        Text("请简要描述您的问题和意见", color = AppColors.hintColor(), style = TextStyle(fontSize = 14.sp))
                    }
                    innerTextField()
                })
            }
            Text(text = "联系方式", style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold), modifier = androidx.compose.ui.Modifier.padding(top = 24.dp))
            Box(modifier = androidx.compose.ui.Modifier.padding(top = 6.dp).width(343.dp).height(54.dp).background(AppColors.cardBrush(), RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart) {
                // Same placeholder pattern as the content field. The input is free text with no
                // format check on the phone, QQ or WeChat value.
                BasicTextField(value = inputPhone.value, onValueChange = { inputPhone.value = it }, modifier = androidx.compose.ui.Modifier.padding(16.dp).fillMaxSize(), textStyle = TextStyle(color = AppColors.inputTextColor(), fontSize = 14.sp), cursorBrush = AppColors.accentBrush(), decorationBox = { innerTextField ->
                    if (inputPhone.value.isEmpty()) {
                        Text("电话，QQ，微信", color = AppColors.hintColor(), style = TextStyle(fontSize = 14.sp))
                    }
                    innerTextField()
                })
            }
            // Inside this Column, weight(1f) takes all leftover height, which pushes the submit
            // button to the bottom of the screen.
            Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
            // 提交按钮
            val submitInteraction = remember { MutableInteractionSource() }
            // Padding comes before clickable in the chain, so the 32/50 dp margins are not
            // tappable. Only the 50 dp-high pill responds to taps.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 50.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(interactionSource = submitInteraction, indication = null, onClick = {
                    // 提交反馈
                    if (inputPhone.value.isBlank() || inputContent.value.isBlank() ) {
                        Toast.makeText(context, "请输入反馈内容和联系方式", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        // The event carries the selected label, the value of boostDuration cut to
                        // an Int and sent as a string, and localNode. The typed content and
                        // contact text are not put into the map.
                        trackEvent(
                            "APPsupport_button_click", mapOf(
                                "button" to "反馈上报",
                                "item" to problemTypes[selectedIndex.value],
                                "gameid" to boostDuration.value.toInt().toString(),
                                "node" to localNode.value,
                            )
                        )
                        // The success toast is shown before onBackPressed. If currentActivity()
                        // returns null, the toast still appears but the page stays open.
                        Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show()
                        // 反馈后退出
                        MainActivity.currentActivity()?.onBackPressed()
                    }
                })
                    .background(AppColors.accentBrush(), RoundedCornerShape(50.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "提交", style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 20.sp))
            }
        }
    }
}

/**
 * Renders one pill-shaped type option. Tapping it writes its own index into the shared
 * selectedIndex state, which recomposes every item so only the tapped one uses the accent brush.
 */
@Composable
fun ProblemTypeItem(text: String, index: Int, selectedIndex: MutableState<Int>) {
    val interaction = remember { MutableInteractionSource() }
    val selected = index == selectedIndex.value
    Box(
        modifier = androidx.compose.ui.Modifier
            .height(28.dp)
            .defaultMinSize(minWidth = 88.dp, minHeight = 28.dp)
            .wrapContentWidth()
            .background(
                if (selected) AppColors.accentBrush() else AppColors.cardBrush(),
                RoundedCornerShape(50.dp)
            )
            .clickable(interactionSource = interaction, indication = null, onClick = {
            selectedIndex.value = index
        }).padding(horizontal = 14.dp, vertical = 0.dp), contentAlignment = Alignment.Center) {
        // maxLines = 1 keeps long labels on one line so every pill keeps the 28 dp height.
        Text(text = text, maxLines = 1, style = TextStyle(color = AppColors.primaryTextColor(), fontSize = 12.sp))
    }
}

/**
 * The list order defines the grid order and the index-to-label mapping used by the submit event.
 * Index 0 is the default selection.
 */
val problemTypes = listOf("加速失败", "无法登陆", "加速后延迟更高", "无法注册", "延迟不稳定", "加速后游戏掉线", "其他问题")
