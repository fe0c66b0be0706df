/*
 * Builds the account-management screen: a two-tab pager whose first page shows the real-name
 * status with a button, and whose second page describes face verification with its own button.
 * Both buttons raise one flag that opens a full-screen dialog, and the dialog's content follows
 * the tab that is selected. A lifecycle-keyed effect asks AccViewModel for the real-name status
 * each time the screen resumes for a logged-in user, and writes the mapped label into
 * realNameState, which the first page reads. Everything sits inside a modal bottom sheet layout
 * whose sheet holds an unbind row and a cancel row. The tab header, the pager and curpagerState
 * all follow one pagerState.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.observeAsState
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun UserInfoPage() {
    val sheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val showUnbindDialog = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // observeAsState turns the lifecycle into compose state. Each new lifecycle event therefore
    // recomposes this function and hands the effect below a new key.
    val lifecycleState = lifecycleOwner.lifecycle.observeAsState().value //获取Lifecycle.Event的状态
    // This runs on every recomposition, so it logs each lifecycle event and also any recomposition
    // caused by other state.
    logD("lifecycleState : $lifecycleState")
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner. It stays the
    // same across recompositions, which keeps it stable as the second effect key.
    val accViewModel = viewModel<AccViewModel>()
    val fullScreenPage = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val controller = localNavController.current
    // The effect restarts on every lifecycle event because the key changes, but it only queries
    // the server on ON_RESUME. Coming back to this screen from the verification pages therefore
    // refreshes the status text.
    LaunchedEffect(key1 = lifecycleState, key2 = accViewModel) {
        // The check runs only for a logged-in user. Otherwise realNameState keeps whatever value
        // it last held.
        if (TMMainViewModel.isLogin.value) {
            if (lifecycleState == Lifecycle.Event.ON_RESUME) {
                // The callback maps the result code to the status text. 0 means verified, 1001
                // means underage, and every other code, including errors, falls back to
                // unverified.
                accViewModel.nameAuthCheck(true) { code, msg ->
                    when (code) {
                        0 -> {
                            realNameState.value = "已认证"
                        }

                        1001 -> {
                            realNameState.value = "未成年"
                        }
                        else ->{
                            realNameState.value = "未认证"
                        }
                    }
                }
            }
        }
    }

    // The sheet starts hidden, and both rows inside it only ever call hide on sheetState. The
    // content block below is the page shown under the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The row fills the full width before clickable is applied, so a tap anywhere
                // across the row counts, not just a tap on the text.
                Text(text = "解除绑定",
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth()
                        .clickable {
                            // The dialog flag is set before the sheet starts hiding. The hide
                            // animation runs in a coroutine and does not block this click handler.
                            showUnbindDialog.value = true
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        },
                    color = Colors.text_gray_0d7,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center)
                // The padding comes before fillMaxWidth and background, so the 0.5 dp divider is
                // inset 16 dp from each edge of the sheet.
                Spacer(Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFF2F3855)))
                Text(text = "取消",
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Cancel only hides the sheet and leaves showUnbindDialog unchanged.
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        },
                    color = Colors.text_gray_0d7,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // This 34 dp spacer keeps the cancel row clear of the sheet's bottom edge.
                Spacer(Modifier
                    .padding(horizontal = 34.dp)
                    .height(34.dp))
                }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 50f, topEnd = 50f),
        sheetBackgroundColor = Color(0xFF303F47),
        content = {
            val pagerState = rememberPagerState(0){
                // The page count is fixed at 2. It must match the two tabTitles and the two
                // branches in the pager and the dialog below.
                2
            }
            val curpagerState = remember {
                // It starts at 0 to match the pager's initial page before the snapshotFlow
                // collector delivers its first value.
                mutableStateOf(0)
            }
            LaunchedEffect(pagerState){
                // This mirrors the pager's current page into plain state. The full-screen dialog
                // reads this state to pick its content, so it opens the page matching the selected
                // tab.
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    curpagerState.value = page
                }
            }
            val toFullPage = remember {
                // FullScreenDialog receives this same state object as dialogState. Whatever it
                // writes to the object decides whether the branch below stays in composition.
                mutableStateOf(false)
            }
            if(toFullPage.value){
                FullScreenDialog(
                    dialogState = toFullPage
                ) {
                    // Page 0 opens the real-name step page and page 1 opens the face page. The
                    // choice is made from the page that was current when the dialog was composed.
                    if(curpagerState.value == 0){
                        realNameAuthStepPage()
                    }else{
                        RealNameFacePage()
                    }
                }
            }
            AppBarPage(
                title = "账号管理" ) {
                // The tab header column and the pager column below are siblings. Each is placed by
                // its own padding, 60 dp here and 78 dp below, so changing one does not move the
                // other.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp)
                ) {
                    Row(Modifier.fillMaxWidth()) {
                            // The header gets the same pagerState as the HorizontalPager. Its
                            // selected tab and the visible page therefore always agree.
                            ScollPagerTabHeader(pagerState = pagerState,
                                unselectWeight = 0.6f,
                                spacerWidth = 16.dp,
                                modifier = Modifier.fillMaxWidth(),
                                tabTitles = listOf("实名认证", "人脸识别")){
                                    // pageidx 0 and 1 follow the order of tabTitles. The click
                                    // handlers here only log, and tab switching is left to the
                                    // header itself.
                                    pageidx ->
                                if(pageidx == 0){
                                    TabRowText(title = "实名认证",
                                        modifier = Modifier.clickable {
                                            logD("tab1")
                                        })
                                }else{
                                    TabRowText(title = "人脸识别",
                                        modifier = Modifier.clickable {
                                            logD("tab2")
                                        })
                                }
                            }
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize().padding(vertical = 78.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // A spacer that has only vertical padding of 30 dp takes 60 dp of height (30
                    // above and 30 below). This pushes the pager content further down.
                    Spacer(modifier = Modifier.padding(vertical = 30.dp))
                    // Swiping is disabled, so pages change only through the tab header driven by
                    // the same pagerState.
                    HorizontalPager(state = pagerState, userScrollEnabled = false) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // it is the page index, which is 0 or 1 because the page count is fixed at
                        // 2.
                        if(it == 0){
                            // This reads realNameState during composition, so the label recomposes
                            // whenever the resume check writes a new value.
                            Text(text = "实名状态:${realNameState.value}",
                                color = Colors.text_gray_bac,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal
                            )
                            Spacer(
                                modifier = Modifier.padding(vertical = 15.dp)
                            )
                            // width and height come after wrapContentWidth and fix the button at
                            // 150 by 42 dp, inside 22 dp of horizontal padding.
                            ActionButton(
                                text = "立即实名",
                                fontSize = 17.sp,
                                borderColor = Colors.bd_yellow_ffe,
                                round = 21f,
                                modifier = Modifier
                                    .padding(horizontal = 22.dp)
                                    .wrapContentWidth()
                                    .width(150.dp)
                                    .height(42.dp)) {
                                // This only raises the flag. The dialog is shown on the next
                                // recomposition of the block above.
                                toFullPage.value = true
                            }
                        }else{
                            Text(
                                text = "人脸验证",
                                color = Colors.text_gray_f54
                            )
                            // The \n splits the message over two lines, and the escaped quotes
                            // keep quotation marks in the shown text.
                            Text(text = "进入微扫游戏\n体验\"微扫智能识别 伤害判定\"功能",
                                color = Colors.text_gray_bac,
                                fontSize = 13.sp,
                                modifier = Modifier.padding(top = 20.dp),
                                textAlign = TextAlign.Start
                            )
                            Text(text = "请您面向手机屏幕,保持面部在取景框正中,将视线为熟悉摄像头,配合语音指令快速完成面部识别",
                                color = Colors.text_gray_bac,
                                modifier = Modifier.padding(top = 19.dp),
                                fontSize = 13.sp,)
                            // This button has the same size as the first page's button, plus 33 dp
                            // of vertical padding that separates it from the text above.
                            ActionButton(
                                text = "开始验证",
                                fontSize = 17.sp,
                                borderColor = Colors.bd_yellow_ffe,
                                round = 21f,
                                modifier = Modifier
                                    .padding(horizontal = 22.dp, vertical = 33.dp)
                                    .wrapContentWidth()
                                    .width(150.dp)
                                    .height(42.dp)) {
                                // This uses the same flag as the first page. The dialog content
                                // differs only by curpagerState.
                                toFullPage.value = true
                            }
                        }
                        }

                    }
                }
            }
        }
    )
}
