/*
 * A feedback screen in which the user picks one problem type from a fixed list, types a
 * description and a contact, and submits all of it as an analytics event through
 * addSensorsEventV2. FeedBackPage owns the selected-type index and hands that same MutableState to
 * every QuestionItem in the grid. A tap on an item writes its index there, and each item re-reads
 * it to choose its highlight. On entry, QQ info is requested once through UserCenterViewModel; it
 * fills the banner text and the group passed to joinQQGroup. A valid submit shows a toast and then
 * goes back through MainActivity.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accNode
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.joinQQGroup
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

/**
 * The position in this list is the value selectedIndex stores, and the submit event reads
 * testList[selectedIndex.value], so reordering or removing entries changes which label gets
 * reported.
 */
val testList = listOf("加速失败", "无法登陆", "加速后延迟更高", "无法注册", "延迟不稳定", "加速后游戏掉线", "其他问题")

@Composable
fun FeedBackPage() {
    // This is kept as a plain MutableState rather than a delegated var because QuestionItem needs
    // the state object itself to write into. It starts at 0, so some type is always selected and
    // submit never has to check it.
    val selectedIndex = remember { mutableStateOf(0) }
    // Both inputs use remember rather than rememberSaveable, so typed text survives recomposition
    // but not a configuration change such as rotation.
    var inputPhone by remember {
        mutableStateOf("")
    }
    var inputContent by remember {
        mutableStateOf("")
    }

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the QQ info
    // comes from that shared instance rather than a fresh one per recomposition.
    val viewModel: UserCenterViewModel = viewModel()
    // The Unit key makes this effect run once when the page enters composition; later
    // recompositions do not request the QQ info again.
    LaunchedEffect(key1 = Unit) {
        viewModel.getQQInfo()
    }
    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = "问题反馈")
        Spacer(modifier = Modifier.height(16.dp))
        // This source is paired with indication = null below, so tapping the banner shows no
        // ripple.
        val qqID = remember {
            MutableInteractionSource()
        }
        Box(
            modifier = Modifier
                .width(343.dp)
                .height(40.dp)
                .background(
                    Colors.accBtnBg,
                    RoundedCornerShape(50.dp)
                )
                .clickable(interactionSource = qqID, indication = null) {
                    if (viewModel.qqInfo != null) {
                        // The group is read through safe calls, so before the QQ info arrives the
                        // call receives null for qq_server and the click event is still recorded.
                        joinQQGroup(viewModel.qqInfo.value?.qq?.qq_server)
                        addSensorsEventV2(
                            "APPsupport_button_click",
                            mapOf("button" to "加入QQ群")
                        )
                    }
                },

            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_qq_logo),
                    contentDescription = "QQ",
                    modifier = Modifier.size(16.dp)
                )
                // Until the QQ info is loaded, the prompt text stands in for the group. The " >"
                // suffix is always appended as a tap hint.
                Text(
                    text = "${viewModel.qqInfo.value?.qq?.qq_group ?: "有问题请加官方Q群："} >",
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 12.sp,
                    )
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .padding(16.dp, 0.dp, 16.dp, 0.dp)
        ) {
            Text(
                text = "*问题类型", style = TextStyle(
                    color = Colors.white,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // Adaptive(88.dp) fits as many columns as the width allows, each at least 88dp. For
            // example, a 375dp screen minus 16dp padding on each side leaves 343dp, which gives 3
            // columns of about 114dp each.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 88.dp),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp), // 上下间距
                horizontalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // The index passed here is what QuestionItem compares against selectedIndex and
                // writes back on tap.
                itemsIndexed(testList) { index, data ->
                    QuestionItem(data, index, selectedIndex)
                }
            }

            Text(
                text = "我要反馈", modifier = Modifier.padding(top = 24.dp), style = TextStyle(
                    color = Colors.white,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Box(
                Modifier
                    .padding(top = 6.dp)
                    .width(343.dp)
                    .height(161.dp)
                    .background(
                        Colors.bgGrayBrush,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The decorationBox draws the placeholder only while the content is empty and then
                // always calls innerTextField(). Without that call the typed text and cursor would
                // not be drawn.
                BasicTextField(
                    value = inputContent,
                    onValueChange = { inputContent = it },
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(),
                    textStyle = TextStyle(color = Colors.text_gray, fontSize = 14.sp),
                    cursorBrush = Colors.accBtnBg,
                    decorationBox = { innerTextField ->
                        if (inputContent.isEmpty()) {
                            Text(
                                text = "请简要描述您的问题和意见",
                                color = Colors.white50,
                                style = TextStyle(fontSize = 14.sp)
                            )
                        }

                        innerTextField()

                    }
                )
            }

            Text(
                text = "联系方式", modifier = Modifier.padding(top = 24.dp), style = TextStyle(
                    color = Colors.white,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Box(
                Modifier
                    .padding(top = 6.dp)
                    .width(343.dp)
                    .height(54.dp)
                    .background(
                        Colors.bgGrayBrush,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // This field uses the same placeholder-and-innerTextField pattern as the
                // description field above.
                BasicTextField(
                    value = inputPhone,
                    onValueChange = { inputPhone = it },
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxSize(),
                    textStyle = TextStyle(color = Colors.text_gray, fontSize = 14.sp),
                    cursorBrush = Colors.accBtnBg,
                    decorationBox = { innerTextField ->
                        if (inputPhone.isEmpty()) {
                            Text(
                                text = "电话，QQ，微信",
                                color = Colors.white50,
                                style = TextStyle(fontSize = 14.sp)
                            )
                        }
                        innerTextField()
                    }
                )
            }
            // The weighted spacer takes the column's leftover height, which pushes the submit
            // button to the bottom.
            Spacer(Modifier.weight(1f))

            val submitID = remember {
                MutableInteractionSource()
            }
            // Padding comes before clickable, so the 32dp side margins and the 50dp bottom margin
            // do not react to taps; only the drawn pill does.
            Box(
                Modifier
                    .padding(32.dp, 0.dp, 32.dp, 50.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(interactionSource = submitID, indication = null) {
                        // Both fields must contain a non-whitespace character. For example, a
                        // contact of three spaces fails here and shows the prompt toast instead of
                        // submitting.
                        if (inputPhone.isNotBlank() && inputPhone.isNotEmpty()
                            && inputContent.isNotBlank() && inputContent.isNotEmpty()
                        ) {

                            // The event carries the selected type label, the current game id as
                            // a string, the current node and the typed content and contact.
                            addSensorsEventV2(
                                action = "APPsupport_button_click", mapOf(
                                    "button" to "反馈上报",
                                    "item" to testList[selectedIndex.value],
                                    "gameid" to accGameId.value.toString(),
                                    "node" to accNode.value,
                                    "content" to inputContent,
                                    "contact" to inputPhone
                                )
                            )

                            // The toast is created before leaving, using the composable's context.
                            // The safe call means that if MainActivity.mainActivity is null, the
                            // page simply stays open after the toast.
                            Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show()
                            MainActivity.mainActivity?.onBackPressed()

                        } else {
                            Toast.makeText(context, "请输入反馈内容和联系方式", Toast.LENGTH_SHORT).show()
                        }
                    }
                    .background(
                        brush = Colors.accBtnBg,
                        shape = RoundedCornerShape(50.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "提交", style = TextStyle(color = Colors.white, fontSize = 20.sp))
            }
        }
    }
}


/**
 * This draws one pill for a problem type. Whether it is highlighted is derived from the shared
 * selectedIndex, so a tap on any pill recomposes every pill reading that state and only the
 * matching index gets the accent brush.
 */
@Composable
fun QuestionItem(text: String, index: Int, selectedIndex: MutableState<Int>) {

    val isSelect = index == selectedIndex.value

    val ID = remember { MutableInteractionSource() }
    // The fixed 28dp height and 88dp minimum width match the grid's minimum cell size. The
    // trailing padding sits inside the clickable area, so the whole pill, including its horizontal
    // insets, responds to taps.
    Box(
        modifier = Modifier
            .height(28.dp)
            .defaultMinSize(minWidth = 88.dp, minHeight = 28.dp)
            .wrapContentWidth()
            .background(
                shape = RoundedCornerShape(50.dp),
                brush = if (isSelect) Colors.accBtnBg else Colors.bgGrayBrush,
            )
            .clickable(interactionSource = ID, indication = null) {
                // Writing an index that is already selected sets the same value, so the highlight
                // stays put and nothing visible changes.
                selectedIndex.value = index
            }
            .padding(14.dp, 0.dp, 14.dp, 0.dp), contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps a long label from wrapping past the fixed 28dp pill height.
        Text(
            text = text, style = TextStyle(color = Colors.white, fontSize = 14.sp), maxLines = 1
        )
    }
}
