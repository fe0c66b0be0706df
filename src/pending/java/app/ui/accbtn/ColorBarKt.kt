/*
 * Compose building blocks for the boost screens: a modal bottom sheet wrapper, a gradient button
 * and gradient text, an HTML text view, a vertical notice ticker, web-view navigation helpers and
 * several dialogs. The dialogs share state through AccViewModel's static states and UserInfo.
 * realNameAuthDialog is shown while isAccelerating is true and collects input into idNumberState
 * and realNameState. A successful submit sets isBooting, which drives AuthSuccessDialog, and
 * isPaused drives TeenagerModeDialog. The navigation helpers build a query string, URL-encode it
 * and pass it as a single route segment to the web-view destinations.
 */
package app.ui.accbtn

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import com.tm.jiasuqi.gameboost.LocalNavHostController
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.BannerPager
import com.tm.jiasuqi.gameboost.ui.CommonDialog
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import app.boost.viewmodel.AccViewModel
import app.boost.viewmodel.nameAuthAction
import app.boost.viewmodel.nameAuthLaterAction
import app.ui.theme.AppColors
import app.user.UserInfo
import app.util.JsonUtil
import app.util.handleToolJump
import app.util.logMessage
import app.util.showToast
import app.util.startLoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * The same ModalBottomSheetState is handed to both the sheet body and the main content, so either
 * side can call show() or hide() on it. skipHalfExpanded makes showing go straight from Hidden to
 * fully expanded, and the sheet starts hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommonBottomSheet(
    sheetContent: @Composable (ColumnScope.(state: ModalBottomSheetState) -> Unit),
    color: Color = AppColors.colorBG5292FF,
    content: @Composable (state: ModalBottomSheetState) -> Unit
) {
    val scope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The corner radii use the Float overload of RoundedCornerShape, so 50f is in pixels, not dp,
    // and the rounding varies with screen density.
    ModalBottomSheetLayout(
        sheetContent =  { sheetContent(modalSheetState) },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 50f, topEnd = 50f),
        sheetBackgroundColor = color
    ) {
        content(modalSheetState)
    }
}

/**
 * The fixed 48 by 232 dp size is applied after the caller's modifier. When a caller supplies its
 * own content, the text and textColor parameters are ignored because only the default content
 * lambda reads them.
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    text: String = "",
    textColor: Color = AppColors.colorTextFFFFFF,
    brush: Brush = AppColors.coloBlueToYellowltalGradientBrush3,
    onClick: () -> Unit = { },
    content: @Composable (RowScope.() -> Unit) = {
        Text(text = text, color = textColor, fontSize = 17.sp)
    }
){
    // With a remembered interaction source and indication set to null, taps register but draw no
    // ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = modifier
        .height(48.dp)
        .width(232.dp)
        .background(brush = brush, shape = RoundedCornerShape(50.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        ),
        contentAlignment = Alignment.Center){
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            content()
        }
    }
}

/**
 * The TextView is created once by the factory, so textSize, hexColor and maxLines are read only at
 * creation. Later changes to them are not applied, while update re-parses html on each
 * recomposition.
 */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier, hexColor: String = "#48DD81", maxLines: Int? = null) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                textSize = 14f
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything it cannot parse.
                setTextColor(android.graphics.Color.parseColor( hexColor)) // 设置字体颜色
                // When maxLines is null, the view keeps its default unlimited lines and no
                // ellipsis. Otherwise, text past the limit is cut with "…" at the end.
                maxLines?.let {
                    setMaxLines(it)
                    ellipsize = android.text.TextUtils.TruncateAt.END
                }
            }
        },
        update = {
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}

/**
 * A 28 dp high vertical pager with one page per activityList entry. A null list gives zero pages.
 * Each page scrolls its title horizontally, and a separate effect advances the pager every second,
 * wrapping to the first page after the last.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TextFlipView(data: ServerData, color: Color = Color(0xFF394B56), shape: RoundedCornerShape = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp) , modifier: Modifier = Modifier) {
    val navHostController = LocalNavHostController.current
    var second by remember {mutableStateOf(false)}
    val pagerState = rememberPagerState(0)
    var isTouching by remember { mutableStateOf(false) }
    // dragY is a plain local variable, not state, so writing it does not trigger recomposition and
    // its value starts again at 0f on each recomposition.
    var dragY = 0f
    val pageCount = data.activityList?.size ?: 0

    VerticalPager(
        count = pageCount,
        modifier = modifier
            .height(28.dp)
            .background(color, shape)
            .pointerInput(pagerState.currentPage) {
                awaitPointerEventScope {
                    while (true) {
                        // Only the first pointer change is looked at. Events without changes are
                        // skipped, and nothing is consumed, so the pager still receives the same
                        // drags.
                        val change = awaitPointerEvent().changes.firstOrNull() ?: continue
                        isTouching = change.pressed
                        // Vertical movement adds up while the finger is down and resets on
                        // release. For example, moves of 3 px and 5 px give 8f, and lifting the
                        // finger gives 0f.
                        dragY = if (change.pressed) dragY + change.positionChange().y else 0f
                    }
                }
            }
            .padding(horizontal = 16.dp),
        state = pagerState
    ) { page ->
        val scrollState = rememberScrollState()
        // Per-page flag that keeps the auto-scroll loop alive. Once it is false for a page, this
        // effect does not run again while that page stays composed.
        var scroll by remember { mutableStateOf(true) }
        val interactionSource = remember { MutableInteractionSource() }
        // Marquee loop: every 50 ms the title moves 4 px, about 80 px per second, until the scroll
        // reaches maxValue. A title that fits has a maxValue of 0, so the loop ends on its first
        // check.
        LaunchedEffect(scroll) {
            while (scroll) {
                delay(50)
                if (scrollState.value == scrollState.maxValue) {
                    scroll = false
                } else {
                    scrollState.scrollTo(scrollState.value + 4)
                }
            }
        }
        // The click opens the entry at pagerState.currentPage, not the page lambda's own index,
        // and passes both the entry and the whole ServerData to handleToolJump.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        handleToolJump(
                            data.activityList!![pagerState.currentPage]!!,
                            navHostController,
                            data
                        )
                    }
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
        ){
            Image(painter = painterResource(id = R.mipmap.ic_acc_item_gonggao), contentDescription = "", Modifier.padding(end = 2.dp).size(16.dp))
            // A null title falls back to the fixed "游戏公告" label. horizontalScroll is disabled for
            // user input, so only the loop above moves the text.
            Text(
                text = "${data.activityList!![page]?.title ?: "游戏公告"}",
                modifier = Modifier
                    .padding( end = 10.dp)
                    .horizontalScroll(scrollState, enabled = false),
                color = AppColors.colorTextFFFFFF,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
    // flips to the next notice, then toggles the key so the effect runs again
    LaunchedEffect(second) {
        // The one-second delay starts again only after the previous flip animation has finished,
        // so each cycle lasts one second plus the animation time. With three pages, the sequence
        // is 0, 1, 2, 0 and so on.
        launch {
            delay(1000)
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            } else {
                pagerState.animateScrollToPage(0)
            }
            second = !second
        }
    }
}

/**
 * Draws the text in its own colour, then paints the gradient over it with SrcAtop, so the gradient
 * shows only where text pixels already are.
 */
@Composable
fun GradientText(text: String, fontSize: Int, lineHeight: Int, color: Color, gradientColor: Brush){
    // The graphicsLayer alpha of 0.99F puts the text in an offscreen layer. SrcAtop then blends
    // against the text alone instead of whatever lies behind it, which would otherwise fill the
    // whole rectangle.
    Text(text = text,
        modifier = Modifier
            .graphicsLayer(alpha = 0.99F)
            .drawWithCache {
            onDrawWithContent {
                drawContent()
                drawRect(gradientColor, blendMode = BlendMode.SrcAtop)
            }
        },
        color = color,
        fontSize = fontSize.sp,
        lineHeight = lineHeight.sp)
}

/**
 * Builds the page URL, encodes it and navigates to the webView route with sourceType and sourceId
 * as extra path segments. launchSingleTop avoids stacking a second copy when that destination is
 * already on top.
 */
fun navigateToWebView(navController: NavController, url: String, sourceType: Int = 0, gameId: String = "", gameName: String = "", sourceId: Int = 0, launchSingleTop: Boolean = true) {
    var newUrl = url
    if (gameId.isNotEmpty()) {
        val addItem = if (newUrl.contains("?")) "&game_id=" else "?game_id="
        newUrl = newUrl + addItem + gameId
    }
    val fUrl = if (gameName.isNotEmpty()) newUrl + "&game_name=" + gameName else newUrl

    navController.navigate("webView/${URLEncoder.encode(fUrl, StandardCharsets.UTF_8.toString())}/${sourceType}/${sourceId}") {
        this.launchSingleTop = launchSingleTop
    }
}

/**
 * Same as navigateToWebView but targets the webViewNoBack route.
 */
fun navigateToWebViewNoBack(navController: NavController, url: String, sourceType: Int = 0, gameId: String = "", gameName: String = "", sourceId: Int = 0, launchSingleTop: Boolean = true) {
    // Same URL building as navigateToWebView: game_id joins with "?" or "&" depending on the
    // existing query, and game_name is added with "&" only when it is not empty.
    var newUrl = url
    if (gameId.isNotEmpty()) {
        val addItem = if (newUrl.contains("?")) "&game_id=" else "?game_id="
        newUrl = newUrl + addItem + gameId
    }
    val fUrl = if (gameName.isNotEmpty()) newUrl + "&game_name=" + gameName else newUrl
    navController.navigate("webViewNoBack/${URLEncoder.encode(fUrl, StandardCharsets.UTF_8.toString())}/${sourceType}/${sourceId}") {
        this.launchSingleTop = launchSingleTop
    }
}

/**
 * The dialog is shown only while AccViewModel.isAccelerating is true. Back press and outside taps
 * are turned off, so it closes through its two buttons, which both set that flag to false.
 */
@Composable
fun realNameAuthDialog() {
    val accViewModel: AccViewModel = viewModel()
    val context = LocalContext.current
    val navScope = rememberCoroutineScope()
    // Holds the message from a failed submit. Both text fields reset it to empty on any edit, so
    // an old error does not stay after the user starts correcting the input.
    var errorStr by remember { mutableStateOf("")}
    if (AccViewModel.isAccelerating.value) {
        Dialog(
            onDismissRequest = {
                AccViewModel.isAccelerating.value = false
                // remember when the dialog was last shown
                UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .width(318.dp)
                        .wrapContentHeight()
                        .background(
                            AppColors.colorBgDialog
                            ,RoundedCornerShape(16.dp)
                        )
                        .padding(start = 27.dp, end = 27.dp, top = 16.dp, bottom = 24.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column (
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(painter = painterResource(id = R.mipmap.ic_realname_top_dialog), contentDescription = "", Modifier.size(64.dp))
                        Text(text = "网络游戏用户实名登记", style = TextStyle(color = AppColors.colorTextWarning, fontSize = 17.sp), modifier = Modifier.padding(bottom=4.dp))
                        Text("根据国家相关法律法规要求，使用本服务需通过实名认证。请提交你的身份信息进行核验，避免影响你正常使用本产品。", fontSize = 15.sp, color = Color(0xFFB8BDCD), lineHeight = 22.5.sp)
                        // Label for the field bound to idNumberState. It stays in the layout but
                        // is fully transparent until that state has text, so the layout does not
                        // jump when the label appears.
                        Text("姓名", style = TextStyle(AppColors.colorTextF1CB96, fontSize = 12.sp), modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.Start)
                            .alpha(
                                if (AccViewModel.idNumberState.value.isNotEmpty()) 1f else 0f
                            ))
                        // Uses the default keyboard, unlike the second field below, and strips
                        // whitespace on each change in the same way.
                        BasicTextField(
                            value = AccViewModel.idNumberState.value,
                            onValueChange = {
                                AccViewModel.idNumberState.value = JsonUtil.removeWhitespace(it)
                                errorStr = ""
                            },
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .align(Alignment.Start),
                            textStyle = TextStyle(color = AppColors.colorTextFFFFFF, fontSize = 17.sp),
                            maxLines = 1,
                            cursorBrush = AppColors.coloBlueToYellowltalGradientBrush3,
                            decorationBox = { innerTextField ->
                                innerTextField()
                            }
                        )
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(color = Color(0xFF536773)))
                        // This label's visibility follows realNameState, the state edited by the
                        // field below it and the one checked against the 15-character minimum.
                        Text("身份证号", style = TextStyle(AppColors.colorTextF1CB96, fontSize = 12.sp), modifier = Modifier
                            .padding(top = 20.dp)
                            .align(Alignment.Start)
                            .alpha(
                                if (AccViewModel.realNameState.value.isNotEmpty()) 1f else 0f
                            ))
                        // Whitespace is stripped on every keystroke, and any edit clears the
                        // previous error message. The keyboard offers letters too, for an ID that
                        // ends in X.
                        BasicTextField(
                            value = AccViewModel.realNameState.value,
                            onValueChange = {
                                AccViewModel.realNameState.value = JsonUtil.removeWhitespace(it)
                                errorStr = ""
                            },
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .align(Alignment.Start),
                            textStyle = TextStyle(color = AppColors.colorTextFFFFFF, fontSize = 17.sp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Ascii
                            ),
                            maxLines = 1,
                            cursorBrush = AppColors.coloBlueToYellowltalGradientBrush3,
                            decorationBox = { innerTextField ->
                                innerTextField()
                            }
                        )
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(color = Color(0xFF536773)))
                        // Shown even when empty, so its padding always reserves space and the
                        // buttons do not move when an error appears.
                        Text(errorStr, modifier = Modifier
                            .padding(top = 6.dp, bottom = 22.dp)
                            .fillMaxWidth(), fontSize = 13.sp, color = Color(0xFFFB5656), textAlign = TextAlign.Start)

                        Row (
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ){
                            // Cancel button. It always closes the dialog. If the user is not yet
                            // verified, it first records that they chose to verify later, starts
                            // nameAuthAction in the dialog's coroutine scope and saves the
                            // dismissal time in seconds.
                            Box(modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .border(width = 1.5.dp, color = AppColors.colorBlue86C2FF, shape = CircleShape)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        "UserInfo.userRealNameAuth.not() ： ${UserInfo.userRealNameAuth.not()}".logMessage()
                                        if (UserInfo.userRealNameAuth.not()) {
                                            "nameAuthLaterAction： ${nameAuthLaterAction}".logMessage()
                                            UserInfo.realNameAuthLater = true
                                            navScope.launch {
                                                nameAuthAction()
                                            }
                                            UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
                                        }
                                        AccViewModel.isAccelerating.value = false
                                    },
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                if (AccViewModel.realNameState.value.length >= 15 && AccViewModel.idNumberState.value.isNotEmpty()) {
                                }
                                Text(text = "取消", color = AppColors.colorBlue86C2FF, fontSize = 17.sp)
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The submit button's background, click handler and text colour all
                            // repeat the same check: realNameState has at least 15 characters and
                            // idNumberState is not empty. All three must change together. With an
                            // 18-character value and a non-empty idNumberState, the button turns
                            // green and submits; with 14 characters it stays in the cancel colours
                            // and taps do nothing.
                            Box(
                                modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(
                                    if (AccViewModel.realNameState.value.length >= 15 && AccViewModel.idNumberState.value.isNotEmpty()) AppColors.colorGreen24A572 else AppColors.colorCancel1D3569,
                                    RoundedCornerShape(50.dp)
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (AccViewModel.realNameState.value.length >= 15 && AccViewModel.idNumberState.value.isNotEmpty()) {
                                            // On success, the toast is shown, the time is saved,
                                            // isBooting is set to true and isAccelerating to
                                            // false, in that order. This swaps this dialog for
                                            // AuthSuccessDialog. On failure, the returned message
                                            // goes into errorStr and the dialog stays open.
                                            accViewModel.submitRealName({
                                                "认证成功！".showToast()
                                                UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
                                                AccViewModel.isBooting.value = true
                                                AccViewModel.isAccelerating.value = false
                                            },{
                                                errorStr = it
                                            })
                                        }
                                    }
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "立即认证",
                                    color = if (AccViewModel.realNameState.value.length >= 15 && AccViewModel.idNumberState.value.isNotEmpty()) AppColors.colorTextFFFFFF else AppColors.colorText3056BB,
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

/**
 * A confirmation dialog tied to AccViewModel.isBooting, which the successful submit in
 * realNameAuthDialog sets to true. Its negative label is empty and both click handlers do nothing
 * here.
 */
@Composable
fun AuthSuccessDialog() {
    CommonDialog(AccViewModel.isBooting) {
        iconCallBack(R.mipmap.ic_auth_done)
        titleCallBack("您已完成实名认证,\n请放心游戏！")
        posBtnCallBack("好的")
        negBtnCallBack("")
        posBtnClick { }
        negBtnClick { }
    }
}

/**
 * A notice dialog tied to AccViewModel.isPaused. Its body is styled text in which only the allowed
 * time window is drawn in the blue accent colour.
 */
@Composable
fun TeenagerModeDialog() {
    // The three appends make one string, and withStyle applies the span only to the middle part,
    // so the rest keeps the dialog's default text style.
    val annotatedString = buildAnnotatedString {
        append("亲爱的玩家，根据你提交的实名信息，你属于未成年，只能在每")
        withStyle(style = SpanStyle(color = AppColors.colorBlue86C2FF)) {
            append("周五、周六晚上20:00-21:00")
        }
        append(" 期间使用加速器，感谢你对星云加速器的支持！")
    }

    CommonDialog(AccViewModel.isPaused) {
        iconCallBack(R.mipmap.ic_teenager_top)
        titleCallBack("青少年模式")
        colorfulContextCallBack(annotatedString)
        posBtnCallBack("我知道了")
        negBtnCallBack("")
        posBtnClick { }
    }
}

/**
 * A 126 dp banner area fed from TMMainViewModel.activityFlow. collectAsState recomposes the pager
 * whenever the flow emits new data.
 */
@Composable
fun ActivityBanner() {
    var navHostController = LocalNavHostController.current
    val activityBannerData = TMMainViewModel.activityFlow.collectAsState().value
    // A tap on the box does something only when UserInfo.isLogin2 is false, in which case it opens
    // the login screen. Logged-in taps are ignored at this level.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp)
        .height(126.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                if (!UserInfo.isLogin2) {
                    startLoginActivity(navHostController)
                }
            }),
        contentAlignment = Alignment.TopStart
    ) {
        BannerPager(activityBannerData)
    }
}
