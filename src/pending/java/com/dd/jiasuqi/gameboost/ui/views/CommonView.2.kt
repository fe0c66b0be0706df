/*
 * Holds shared Compose views: an HTML text view built on an Android TextView, the home banner,
 * three real-name dialogs driven by flags and input state held statically on AccViewModel, a
 * vertical notice flipper and a rounded button. realNameAuthDialog edits inputRealName and
 * inputCardNum, checks the ID locally with isCorrectId, then calls realNameAuth and either closes
 * or shows the returned message. The tip dialogs close by clearing their cur flag and calling
 * checkVisitorLimit(0). The banner and the flipper send a user who is not logged in to the login
 * screen before anything that needs login opens. TextFlipView pairs a VerticalPager with its own
 * pointer handling that moves between pages 0 and 1, while each page auto-scrolls its title
 * sideways.
 */
package com.dd.jiasuqi.gameboost.ui.views

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.ui.BannerPicView
import com.dd.jiasuqi.gameboost.ui.CommonDialog
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * HtmlCompat turns the html string into a Spanned. A TextView hosted through AndroidView shows
 * that Spanned with its spans.
 */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier, textColor: String = "#48DD81", maxlines:Int?=null) {
    // factory runs once per view, so the text size, colour and maxlines are fixed when the view is
    // first created. update runs again on recomposition and re-parses html each time.
    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                // setTextSize with a plain float uses sp units, so this is 14 sp.
                this.textSize = 14f
                // parseColor throws IllegalArgumentException for a string it cannot parse, such as
                // one missing the leading '#'.
                this.setTextColor(android.graphics.Color.parseColor(textColor))
                // With no maxlines given, the text wraps freely and is not ellipsized.
                maxlines?.let{
                    // For example, maxlines = 2 keeps two lines and ends the second one with an
                    // ellipsis when the text is longer.
                    this.maxLines = it
                    this.ellipsize = TextUtils.TruncateAt.END
                }
            }
        },
        update = {
            val spannedText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            it.text = spannedText
        }
    )
}

//首页Banner
@Composable
fun BannerView() {
    val navController = LocalNavController.current
    // collectAsState subscribes to the flow's current value, so a new banner list recomposes this
    // view and reaches BannerPicView.
    val bannerList = TMMainViewModel.homeBannerList.collectAsState().value
    // Passing indication = null turns off the ripple. Remembering the source keeps one instance
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole 126 dp high box takes the outer click. An empty interactionSource with no
    // indication means the tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .height(126.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Logged-in users get no action from this outer click. Taps for them are left to
                // BannerPicView.
                if (!UserInfo.isLogin()) {
                    startLoginActivity(navController)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The BoxScope is passed on, so BannerPicView is drawn with this box as its scope.
        BannerPicView(this, bannerList)
    }
}

//用户实名认证 防沉迷看时间提示弹框
@Composable
fun realNameTimeTipsView() {
    // The string is rebuilt on each recomposition and handed over as colorfulcontext, so only the
    // time window carries its own span style.
    val colorfulContext = buildAnnotatedString {
        append("亲爱的玩家，根据你提交的实名信息，你属于未成年，只能在每")
        withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
            append("周五、周六晚上20:00-21:00")
        }
        // Minors may only use the accelerator during the window shown in blue above.
        append(" 期间使用加速器，感谢你对TM加速器的支持！")
    }
    // The positive button clears curRealAuthTimeTipsDialogShow and then runs checkVisitorLimit(0).
    // The same pair closes the done dialog below, and the cancel button of the auth dialog runs it
    // too, after a 2 s delay. An empty string is passed for the negative button text.
    CommonDialog(show = AccViewModel.showRealNameAuthTimeTipsDialog, setdata = {
        icon = R.mipmap.ic_teenager_top
        title = "青少年模式"
        colorfulcontext = colorfulContext
        posBtnText = "我知道了"
        negBtnText = ""
        posBtnClick = {
            AccViewModel.curRealAuthTimeTipsDialogShow = false
            AccViewModel.checkVisitorLimit(0)
        }
    })
}

//用户实名认证 认证完成弹框
@Composable
fun realNameDoneTipsView() {
    // This works like the time tips dialog, but with plain content in place of an annotated string
    // and with its own show and cur flags.
    CommonDialog(show = AccViewModel.showRealNameAuthDoneDialog, setdata = {
        icon = R.mipmap.ic_shili_dialog_top
        title = "实名认证成功"
        content = "感谢你实名制登记，祝你玩得开心"
        posBtnText = "我知道了"
        negBtnText = ""
        posBtnClick = {
            AccViewModel.curRealAuthDoneDialogShow = false
            AccViewModel.checkVisitorLimit(0)
        }
    })
}

//用户实名认证弹框
@Composable
fun realNameAuthDialog(){
    // This instance is used only to call realNameAuth. The inputs and the dialog flags are read
    // statically on AccViewModel.
    val accviewmodel: AccViewModel = viewModel()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The error line is kept per composition. It is not stored in AccViewModel, so it resets when
    // this dialog leaves composition.
    var warnTipsLine1 = remember {  mutableStateOf("")}
    // The Dialog is composed only while showRealNameAuthDialog is true. Its buttons write
    // curRealAuthDialogShow, not this flag.
    if (AccViewModel.showRealNameAuthDialog.value) {
        // Back press and outside taps are disabled. The dialog closes only through the buttons, or
        // after a successful auth.
        Dialog(
            onDismissRequest = {
                AccViewModel.curRealAuthDialogShow = false
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The padding comes after background, so the 27 dp sides and the 16/24 dp top and
                // bottom lie inside the 318 dp gray card.
                Box(modifier = Modifier.width(318.dp)
                    .wrapContentHeight()
                    .background(Colors.bgGray, RoundedCornerShape(16.dp))
                    .padding(horizontal = 27.dp).padding(top = 16.dp, bottom = 24.dp),
                    contentAlignment = Alignment.TopCenter) {
                    Column(Modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                        Image(painter = painterResource(id = R.mipmap.ic_realname_top_dialog), "",
                            modifier = Modifier.size(64.dp))
                        Text(text = "网络游戏用户实名登记",
                            style = TextStyle(
                                color = Colors.text_F1F3FF,
                                fontSize = 17.sp
                            ),
                            modifier = Modifier.padding(bottom = 4.dp)
                        )
                        Text(text = "根据国家相关法律法规要求，使用本服务需通过实名认证。请提交你的身份信息进行核验，避免影响你正常使用本产品。",
                            color = Color(0xFFB8BDCD),
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        )
                        // While the field is empty, the label keeps its space but is drawn with
                        // alpha 0. The layout therefore does not shift when the first character is
                        // typed, and the placeholder inside the field stands in for the label.
                        Text(text = "姓名",
                            style = TextStyle(
                                color = Colors.text_gray50,
                                fontSize = 12.sp
                            ),
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .align(Alignment.Start)
                                .alpha(if (AccViewModel.inputRealName.value.isNotEmpty()) 1f else 0f),
                        )
                        // Every edit goes straight into AccViewModel.inputRealName and clears
                        // warnTipsLine1, so an earlier error disappears as soon as the user types.
                        BasicTextField(
                            value = AccViewModel.inputRealName.value,
                            textStyle = TextStyle(color = Colors.white, fontSize = 17.sp),
                            onValueChange = {
                                AccViewModel.inputRealName.value = it
                                warnTipsLine1.value = ""
                            }, modifier = Modifier
                                .padding(vertical = 8.dp)
                                .align(Alignment.Start), maxLines = 1,
                            cursorBrush = Colors.accBtnBg,
                            decorationBox = { innerTextField ->
                                Box {
                                    // The placeholder and innerTextField share one Box. The hint
                                    // therefore sits behind the cursor until the first character
                                    // arrives.
                                    if (AccViewModel.inputRealName.value.isEmpty()) {
                                        Text("请输入你的姓名",
                                            style = TextStyle(
                                                color = Colors.text_gray50,
                                                fontSize = 17.sp
                                            ))
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(Color(0xFF536773)))//分割线颜色
                        Text(text = "身份证号",
                            style = TextStyle(
                                color = Colors.text_gray50,
                                fontSize = 12.sp
                            ),
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .align(Alignment.Start)
                                .alpha(if (AccViewModel.inputCardNum.value.isNotEmpty()) 1f else 0f),
                        )
                        // The Ascii keyboard type, rather than a numeric one, lets the user type
                        // non-digit characters into the ID field.
                        BasicTextField(
                            value = AccViewModel.inputCardNum.value,
                            textStyle = TextStyle(color = Colors.white, fontSize = 17.sp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Ascii
                            ),
                            onValueChange = {
                                AccViewModel.inputCardNum.value = it
                                warnTipsLine1.value = ""
                            }, modifier = Modifier
                                .padding(vertical = 8.dp)
                                .align(Alignment.Start), maxLines = 1,
                            cursorBrush = Colors.accBtnBg,
                            decorationBox = { innerTextField ->
                                Box {
                                    if (AccViewModel.inputCardNum.value.isEmpty()) {
                                        Text("请输入你的身份证号",
                                            color = Colors.text_gray50,
                                            style = TextStyle(
                                                fontSize = 17.sp,
                                            )
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(Color(0xFF536773))
                        )//分割线颜色
                        // The error Text is always composed, even while empty. Showing a message
                        // therefore fills a slot that already exists instead of adding a new
                        // element above the buttons.
                        Text(text = warnTipsLine1.value,
                            color = Color(0xFFFB5656),
                            style = TextStyle(fontSize = 13.sp),
                            modifier = Modifier
                                .padding(top = 6.dp, bottom = 22.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Start)
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // The cancel button is an outlined pill with no ripple. It never
                            // validates or submits the inputs.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(40.dp)
                                    .border(1.5.dp, Colors.textColorBlue, CircleShape)
                                    .clickable(interactionSource = remember {
                                        MutableInteractionSource()
                                    }, indication = null, onClick = {
                                        AccViewModel.curRealAuthDialogShow = false
                                        coroutineScope.launch {
                                            // The visitor limit check waits 2000 ms here, while
                                            // the tip dialogs call it at once. The scope belongs
                                            // to realNameAuthDialog itself, which stays composed
                                            // when the Dialog branch closes, so the delayed call
                                            // still runs after the dialog hides.
                                            delay(2000)
                                            AccViewModel.checkVisitorLimit(0)
                                        }
                                    }), contentAlignment = Alignment.Center) {
                                Text("取消",
                                    color = Colors.textColorBlue,
                                    fontSize = 17.sp
                                )

                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            val interactionSource = remember { MutableInteractionSource() }
                            // The button switches to the full-strength colours once the ID has at
                            // least 15 characters and a name is entered. An ID of 14 characters
                            // keeps the faded look. Tapping is not gated by this, so a tap always
                            // runs the isCorrectId check.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(40.dp)
                                    .background(if (AccViewModel.inputCardNum.value.length >= 15 && AccViewModel.inputRealName.value.isNotEmpty()) Colors.dialogBtnBg else Colors.dialogBtnBg50, RoundedCornerShape(50.dp))
                                    .clickable(interactionSource = interactionSource, indication = null, onClick = {
                                        //实名登记操作
                                        with(AccViewModel.inputCardNum.value){
                                            // A bad ID shows the error and leaves the lambda
                                            // before the request, so realNameAuth is only called
                                            // with an ID that passed isCorrectId.
                                            if(!this.isCorrectId()){
                                                warnTipsLine1.value = "身份证号错误"
                                                return@clickable
                                            }
                                        }
                                        accviewmodel.realNameAuth().done {
                                            // On success only curRealAuthDialogShow is cleared.
                                            // inputRealName and inputCardNum keep what the user
                                            // typed.
                                            AccViewModel.curRealAuthDialogShow = false
                                        }.failAndMsg {
                                            // The message from the failed request is shown in the
                                            // red line until the next edit in either field clears
                                            // it.
                                            warnTipsLine1.value = it
                                        }
                                    }), contentAlignment = Alignment.Center) {
                                Text("立即认证",
                                    color = if (AccViewModel.inputCardNum.value.length >= 15&&AccViewModel.inputRealName.value.isNotEmpty()) Colors.white else Colors.white50,
                                    fontSize = 17.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

//文字滚动显示控件
@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class,
    ExperimentalComposeUiApi::class
)
/**
 * A 30 dp high notice strip. The pager's state tracks the current page, and a custom pointer
 * handler decides when to animate between pages 0 and 1. Each page's title scrolls by itself, and
 * a tap opens the current item's target.
 */
@Composable
fun TextFlipView(data:List<ToolDataV2>, bgColor:Color = Color(0xFF394B56), shape: RoundedCornerShape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp), modifier:Modifier = Modifier) {
    val navController = LocalNavController.current
    val isInScrollMode = remember {
        mutableStateOf(false)
    }
    // This is the accompanist rememberPagerState with initial page 0. The page count goes to
    // VerticalPager as data.size.
    val pagerState = rememberPagerState(0)
    val scrollColInProgress = remember{ mutableStateOf(false) }
    // This is a plain local, not compose state. The pointer handler writes it on touch-down and
    // reads it on release, and changing it never triggers recomposition.
    var touchBeginPageIndex = 0
    VerticalPager(
        count = data.size,
        modifier = modifier
            .height(30.dp)
            .background(bgColor, shape)
            .pointerInput(pagerState.currentPage) {
                // pagerState.currentPage is the pointerInput key, so this block restarts after
                // every page change. It then loops over each pointer event for the strip.
                awaitPointerEventScope {
                    while (true) {
                        // Events are read without being consumed anywhere here, so the pager's own
                        // gesture handling also receives them.
                        val event = awaitPointerEvent()
                        // 记录所有手指都松开的最后一次回调，因为我们知道事件在所有手指都抬起时只会发送一次
                        val lastChange = event.changes.last()
                        // touchSlop is in pixels, the same unit as the pointer positions it is
                        // compared with.
                        val touchSlop = viewConfiguration.touchSlop
                        if (lastChange.changedToDown()) {
                            // Remembers the page under the finger at touch-down, because the page
                            // may already have moved by the time the finger lifts.
                            touchBeginPageIndex = pagerState.currentPage
                        }
                        if (lastChange.changedToUp()) {
                            // A release is ignored while a page animation started here is still
                            // running, or while the pager sits between pages, so one gesture
                            // cannot queue a second animation.
                            if (!scrollColInProgress.value && pagerState.currentPageOffset == 0f) {
                                // This is only the movement between the last two pointer events
                                // before the finger lifted, not the whole drag. A swipe counts
                                // only if that final step exceeds touchSlop in y.
                                val dragDistance =
                                    (lastChange.position - lastChange.previousPosition)
                                // -1 means no target page. The animation below runs only when one
                                // of the four branches sets a real page.
                                var pageTo = -1
                                // The page choice depends only on the page where the touch began,
                                // never on the direction. A swipe from page 0 either way goes to
                                // page 1, and a swipe from page 1 either way goes to page 0. Pages
                                // past 1 are never reached by swiping here.
                                if (touchBeginPageIndex == 0 && dragDistance.y < -touchSlop) {
                                    pageTo = 1
                                } else if (touchBeginPageIndex == 1 && dragDistance.y > touchSlop) {
                                    pageTo = 0
                                } else if (touchBeginPageIndex == 1 && dragDistance.y < -touchSlop) {
                                    pageTo = 0
                                } else if (touchBeginPageIndex == 0 && dragDistance.y > touchSlop) {
                                    pageTo = 1
                                }
                                // For example, with a touchSlop of 8 px, a last step of y = -12 on
                                // page 0 sets pageTo to 1. A step of y = -5 leaves -1, and no
                                // animation starts.
                                if (pageTo != -1) {
                                    // Set before the coroutine starts, so further releases are
                                    // ignored until the animation finishes and clears the flag.
                                    scrollColInProgress.value = true
                                    // 指针事件作用域内不能直接调用翻页动画
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // animateScrollToPage suspends until the scroll finishes.
                                        // The flag on the next line is therefore cleared only
                                        // after the pager has settled.
                                        pagerState.animateScrollToPage(
                                            pageTo,
                                            pageOffset = 0f
                                        )
                                        scrollColInProgress.value = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            .padding(horizontal = 16.dp), state = pagerState
    ) { page ->
        val scrollState = rememberScrollState()
        // The flag starts true so the first run of the effect includes the reset to the start, and
        // then it is set to false.
        val autoScroll = remember{ mutableStateOf(true) }
        // Each page scrolls its own title sideways. Every 2 s it moves 10 px until the end is
        // reached. Once, it then waits 2 s and jumps back to the start. Clearing autoScroll
        // restarts this effect, but the restarted run skips the reset, so a page scrolls through
        // at most twice.
        LaunchedEffect(autoScroll.value) {
            while(true){
                if(scrollState.canScrollForward){
                    delay(2000)
                    // Each step moves 10 px, and animateScrollTo stops at the end. A title that
                    // overflows by 45 px takes 5 steps (10, 20, 30, 40, 45), about 10 s.
                    scrollState.animateScrollTo(scrollState.value + 10)
                }else{
                    break
                }
            }
            if(autoScroll.value){
                delay(2000)
                // scrollTo jumps back to 0 without animation, unlike the stepped forward moves.
                scrollState.scrollTo(0)
                autoScroll.value = false
            }
        }

        Row(
            modifier = Modifier.fillMaxSize().clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, onClick = {
                data.getOrNull(pagerState.currentPage)?.let {
                    if(it.is_jump) {
                        // scheme_type 1 passes jump_obj_id through toString to the EVENT route.
                        // scheme_type 2 passes jump_obj_id as it is to the WEBVIEW route. Any
                        // other type, or is_jump false, does nothing.
                        if(it.scheme_type == 1){
                            Routers.openApp(navController, FragEnum.EVENT.value, it.jump_obj_id.toString())
                        }else if(it.scheme_type == 2){
                            // Only scheme_type 2 needs a logged-in user. Without login the user is
                            // sent to the login screen instead, and nothing else opens.
                            if(!UserInfo.isLogin()){
                                startLoginActivity(navController)
                                return@let
                            }
                            Routers.openApp(navController, FragEnum.WEBVIEW.value, it.jump_obj_id)
                        }
                    }
                }
            })
            , verticalAlignment = Alignment.CenterVertically) {
            // A fixed 16 dp notice icon sits before every title, with 2 dp of space after it.
            Image(painter = painterResource(id = R.mipmap.ic_acc_item_gonggao), contentDescription = "",
                modifier = Modifier.padding(end = 2.dp).size(16.dp)
            )
            // Indexes data directly, unlike the click handler that uses getOrNull. With an empty
            // list the pager has no pages, so this line is not reached.
            val item = data[page]
            // The title falls back to the fixed notice label when the item or its title is null.
            val itemText = item?.title ?: "游戏公告"
            // horizontalScroll gives the title unbounded width. A long title therefore runs past
            // the row, and scrollState exposes the overflow that the effect above steps through.
            Text(text = itemText
                , color = Color(0xFFF1F3FF), fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier.padding(end = 10.dp).horizontalScroll(scrollState))
        }
    }
    // On every page change this waits 2 s and then clears isInScrollMode. That is the only write
    // to the flag, and it is keyed on the same flag.
    LaunchedEffect(key1 = isInScrollMode.value, block = {
        launch {
            while (true) {
                // The snapshot read and the write to isInScrollMode run on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    snapshotFlow { pagerState.currentPage }.collect {
                        delay(2000)
                        isInScrollMode.value = false
                    }
                }
            }
        }
    })
}

/**
 * @param btnText 按钮文字
 * @param btnBgColorBrush 按钮背景渐变色
 * @param onClick 点击事件逻辑
 * @param content 按钮UI
 */
@Composable
fun CommonBtnView(modifier: Modifier = Modifier, btnText:String = "", textColor:Color = Colors.white, btnBgColorBrush: Brush = Colors.accBtnBg, onClick: () -> Unit = {}, content: @Composable RowScope.() -> Unit= { Text(text = btnText, color = textColor, fontSize = 17.sp) }) {
    // Height 48 dp and width 232 dp come after the caller's modifier, so they override any size
    // the caller sets.
    Box(modifier = modifier.height(48.dp).width(232.dp).background(btnBgColorBrush, RoundedCornerShape(50.dp))
        .clickable(interactionSource = remember {
            MutableInteractionSource()
        }, indication = null) {
            // The tap calls onClick with no ripple because indication is null. Left at its
            // default, onClick does nothing.
            onClick()
        },
        contentAlignment = Alignment.Center) {
        // content runs in RowScope, so a custom content can place several children side by side
        // and use weight or alignment inside the row.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // By default this shows btnText in textColor. A custom content replaces that label,
            // and then btnText and textColor are ignored.
            content()
        }
    }
}
