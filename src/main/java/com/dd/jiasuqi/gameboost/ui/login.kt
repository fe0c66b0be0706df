/*
 * Builds the phone login screen and the web-hosted captcha that must be passed before a
 * verification code is sent. loginPage watches LoginViewModel.loginState. On success, while the
 * current route is "login", it shows a toast, pops back, resets the state to Init and runs the
 * pending success action. On error it shows the message and resets the state. loginByPwdView holds
 * the phone and code fields and a send button whose label, colour and click handling follow
 * SendCodeState. PicCheckView hosts one of two captcha WebViews, whose JS bridge callbacks update
 * the shared view model, and overlays a spinner while showLoading is true.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.JsBridge
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.mLoginSuccessAction
import com.dd.jiasuqi.gameboost.util.replaceBlank
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.LoginState
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.dd.jiasuqi.gameboost.viewmodel.SendCodeState
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

private val appBarLambda: @Composable RowScope.() -> Unit = {
}


/**
 * The captcha page that both WebView variants load on creation and load again whenever the captcha
 * is closed.
 */
val picCheckUrl = "https://www.app-host.example/html/tencent-verification.html"

val showLoginsucess = mutableStateOf(false)
val freeTime = mutableStateOf(0)

/**
 * The consent dialog's text. Each pushStringAnnotation/pop pair tags only the styled link title
 * with a page address. Without pop, all text appended later would carry the same annotation.
 */
val dialogAnnotatedText = buildAnnotatedString {
    append("继续登录步骤前，请你阅读并同意")
    pushStringAnnotation(
        tag = "tag",
        annotation = "https://www.app-site.example/html/service-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《用户协议》")
    }
    pop()
    append("及")
    pushStringAnnotation(
        tag = "tag2",
        annotation = "https://www.app-site.example/mobile/privacy-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《隐私政策》")
    }
    pop()
    append("。未注册手机号将自动注册。")
}
/**
 * The text next to the checkbox. The ClickableText handler below looks up annotations at the
 * tapped offset without checking the tag, so "tag" and "tag2" both open their page.
 */
val annotatedText = buildAnnotatedString {
    append("同意")
    pushStringAnnotation(
        tag = "tag",
        annotation = "https://www.app-host.example/mobile/html/service-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《用户协议》")
    }
    pop()
    append("和")
    pushStringAnnotation(
        tag = "tag2",
        annotation = "https://www.app-host.example/mobile/html/privacy-agreement.html"
    )
    withStyle(style = SpanStyle(color = Colors.textColorBlue)) {
        append("《隐私政策》")
    }
    pop()
    append("；首次登录将自动注册")
}

/**
 * Draws the login screen. It handles login results as side effects during composition and shows
 * the consent dialog and captcha overlay on demand.
 */
@Composable
@SuppressLint("StateFlowValueCalledInComposition")
fun loginPage() {
    val navController = localNavController.current
    val mContext = LocalContext.current

    val viewModel: LoginViewModel = viewModel()
    // uiState is a delegated property, so Kotlin cannot smart-cast it. That is why the error
    // branch casts explicitly.
    val uiState by viewModel.loginState.collectAsState()
    // These branches run during composition. Setting loginState back to Init at once makes the
    // next recomposition match neither branch, so each success or error emission is handled once.
    if (uiState is LoginState.Success) {
        val currentBackStackEntry = navController.currentDestination
        // Acts only while the current destination's route is "login". If another destination is
        // current, nothing happens and the Success state is left unchanged.
        if (currentBackStackEntry?.route == "login") {
            "登录成功！".toast()
            navController.popBackStack()
            viewModel.loginState.value = LoginState.Init
            // The success action runs after the pop and only if one is set.
            mLoginSuccessAction?.invoke()
        }
    } else if (uiState is LoginState.Error) {
        Toast.makeText(
            mContext,
            (uiState as LoginState.Error).exception,
            Toast.LENGTH_SHORT
        ).show()
        viewModel.loginState.value = LoginState.Init
    }


    // The consent dialog is shown while viewModel.showTips is true; tapping outside it dismisses
    // it.
    CommonDialog(viewModel.showTips, dismissOnClickOutside = true) {
        icon = R.mipmap.ic_service_dialog
        title = "服务协议及隐私保护"
        colorfulcontext = dialogAnnotatedText
        posBtnText = "同意并继续"
        negBtnText = ""
        // Confirming closes the dialog, records agreement, and logs in straight away when both
        // fields are filled. A user who tapped login before agreeing therefore continues with one
        // tap.
        posBtnClick = {
            viewModel.showTips.value = false
            viewModel.isAgree.value = true
            if (viewModel.inputPhone.value.isNotEmpty() && viewModel.inputCode.value.isNotEmpty()) {
                viewModel.login(navController)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar(
                title = "",
                bgColor = Colors.chargeTopBlack,
                backClick = { }
            )
            Column(
                modifier = Modifier.padding(horizontal = 30.dp).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = R.mipmap.ic_login_ak_logo,
                        contentDescription = "",
                        modifier = Modifier.padding(top = 20.dp)
                            .width(162.dp)
                            .height(36.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "永久免费加速器",
                        modifier = Modifier,
                        style = TextStyle(color = Colors.white50, fontSize = 12.sp)
                    )
                }
                // The phone and code fields. This composable also reacts to the send-code state.
                loginByPwdView()
                // The background and text colour dim unless both fields are non-empty. In that
                // dimmed state a tap does nothing.
                Box(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .width(310.dp)
                        .height(40.dp)
                        .background(
                            brush = if (viewModel.inputPhone.value.isNotEmpty() && viewModel.inputCode.value.isNotEmpty()) Colors.accBtnBg else Colors.accBtnBg50,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (viewModel.inputPhone.value.isNotEmpty() && viewModel.inputCode.value.isNotEmpty()) {
                                    // Without agreement, the tap opens the consent dialog; the
                                    // dialog's confirm button then completes the login.
                                    if (viewModel.isAgree.value) {
                                        viewModel.login(navController)
                                    } else {
                                        viewModel.showTips.value = true
                                    }
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "立即登录",
                        style = TextStyle(
                            color = if (viewModel.inputPhone.value.isNotEmpty() && viewModel.inputCode.value.isNotEmpty()) Colors.white else Colors.white50,
                            fontSize = 20.sp
                        )
                    )
                }
                Column(
                    modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The checkbox toggles agreement. Ticking it also hides the consent dialog
                        // if it is showing.
                        AsyncImage(
                            model = if (viewModel.isAgree.value) R.mipmap.ic_mode_choose else R.mipmap.ic_mode_unchoose,
                            contentDescription = "",
                            modifier = Modifier.size(16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        viewModel.isAgree.value = !viewModel.isAgree.value
                                        if (viewModel.isAgree.value) {
                                            viewModel.showTips.value = false
                                        }
                                    })
                        )
                        // The tapped character offset is looked up among the annotations, and the
                        // first match's address is URL-encoded. Encoding turns its slashes into
                        // escapes, so the address fits into a single segment of the
                        // "webView/{url}/0/0" route instead of splitting the route.
                        ClickableText(
                            modifier = Modifier.padding(start = 7.dp),
                            text = annotatedText,
                            style = TextStyle(color = Colors.text_F1F3FF, fontSize = 12.sp),
                            onClick = { offset ->
                                logD("offset ： $offset")

                                annotatedText.getStringAnnotations(
                                    start = offset,
                                    end = offset
                                ).firstOrNull()?.let { data ->
                                    if (data.item.isNotEmpty()) {
                                        val url =
                                            URLEncoder.encode(data.item, StandardCharsets.UTF_8.toString())
                                        navController.navigate("webView/${url}/0/0") { launchSingleTop = true }
                                    }
                                }

                            }
                        )
                    }
                }

            }
        }
        // The captcha view stays in composition until hidePicWebView becomes true. loginByPwdView
        // sets it when the send state reaches Start.
        if (!viewModel.hidePicWebView.value) {
            PicCheckView()
        }
    }

}

/**
 * Hosts the captcha WebView inside a Box. isLoginView selects the login variant or the other
 * variant, and hasBg adds a translucent backdrop behind the loading spinner. The spinner is
 * emitted after the WebView, so it draws on top of it.
 */
@Composable
fun BoxScope.PicCheckView(hasBg: Boolean = true, isLoginView: Boolean = true) {

    val viewModel: LoginViewModel = viewModel()


    if (isLoginView) {
        PicCheckWebView(picCheckUrl)
    } else {
        DestoryPicCheckWebView(picCheckUrl)
    }

    if (viewModel.showLoading.value) {
        // Without the backdrop, the overlay is a bare full-size box holding only the centred
        // spinner.
        var modify: Modifier = Modifier.fillMaxSize()
        if (hasBg) {
            modify = modify.background(Colors.gray30F1F3FF)
        }
        Box(
            modifier = modify,
            contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(60.dp).align(Alignment.Center),
                color = Colors.textColorBlue
            )
        }
    }
}


/**
 * Draws the phone and code inputs and the send-code button. It also shows toasts for send errors
 * and for the Start state.
 */
@Composable
fun loginByPwdView() {

    val viewModel: LoginViewModel = viewModel()

    val sendCodeState = viewModel._sendCodeState.collectAsState().value
    val isError = sendCodeState is SendCodeState.Error
    val mContext = LocalContext.current
    // On Error, the message is shown as a toast during composition and initSendCode is called
    // straight afterwards.
    if (isError) {
        Toast.makeText(mContext, (sendCodeState as SendCodeState.Error).exception, Toast.LENGTH_SHORT)
            .show()
        viewModel.initSendCode()
    } else if (sendCodeState is SendCodeState.Start) {
        // On Start, hidePicWebView is set to true, which takes the captcha view out of loginPage.
        viewModel.hidePicWebView.value = true
        Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show()
    }

    Column(
        modifier = Modifier.padding(top = 40.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(top = 40.dp).fillMaxWidth().height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_login_phone),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
                BasicTextField(
                    value = viewModel.inputPhone.value,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
                        .weight(1.0f),
                    onValueChange = { it ->
                        val p = replaceBlank(it)
                        if (p.length <= 11)
                            viewModel.inputPhone.value = p
                    },
                    textStyle = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 14.sp
                    ),
                    singleLine = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    maxLines = 1,
                    cursorBrush = Colors.accBtnBg,
                    decorationBox = { innerTextField ->
                        if (viewModel.inputPhone.value.isEmpty()) {
                            Text(
                                text = "请输入手机号",
                                color = Colors.white50,
                                style = TextStyle(
                                    fontSize = 14.sp
                                )
                            )
                        }
                        innerTextField()
                    }
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFF465E6B))
                    .align(Alignment.BottomCenter)
            )
        }

        Box(
            modifier = Modifier.padding(top = 45.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_login_code),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
                BasicTextField(
                    value = viewModel.inputCode.value,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
                        .weight(1.0f),
                    onValueChange = { it ->
                        val code = replaceBlank(it)
                        if (code.length <= 6)
                            viewModel.inputCode.value = code
                    },
                    textStyle = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 14.sp
                    ),
                    singleLine = false,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    maxLines = 1,
                    cursorBrush = Colors.accBtnBg,
                    decorationBox = { innerTextField ->
                        if (viewModel.inputCode.value.isEmpty()) {
                            Text(
                                text = "请输入验证码",
                                color = Colors.white50,
                                style = TextStyle(
                                    fontSize = 14.sp
                                )
                            )
                        }
                        innerTextField()
                    }
                )

                // These flags, together with isError from above, drive the button's colour and
                // label. Start matches none of them, so it falls to the defaults.
                val isInit = sendCodeState is SendCodeState.Init
                val isTimeDown = sendCodeState is SendCodeState.Finish
                val isSending = sendCodeState is SendCodeState.Sending
                val isSuccess = sendCodeState is SendCodeState.Success
                Box(
                    modifier = Modifier
                        .width(93.dp)
                        .height(30.dp)
                        .background(
                            brush = if (isInit) Colors.accBtnBg else if (isSuccess) Colors.textBgGrayBrush else if (isSending) Colors.textBgGrayBrush else if (isTimeDown) Colors.accBtnBg else if (isError) Colors.accBtnBg else {
                                Colors.accBtnBg
                            }, shape = RoundedCornerShape(50.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (viewModel.inputPhone.value.isNotEmpty()) {
                                    // A send request goes out only from Init, Finish or Error.
                                    // Taps during Sending, Start or Success are ignored, so no
                                    // second request starts while one is pending or the countdown
                                    // is running. With an empty phone field, a toast asks for the
                                    // number instead.
                                    when (sendCodeState) {
                                        is SendCodeState.Init -> {
                                            viewModel.sendCode(viewModel.inputPhone.value)
                                        }

                                        is SendCodeState.Sending -> {
                                        }

                                        is SendCodeState.Finish -> {
                                            viewModel.sendCode(viewModel.inputPhone.value)
                                        }

                                        is SendCodeState.Error -> {
                                            viewModel.sendCode(viewModel.inputPhone.value)
                                        }

                                        is SendCodeState.Start -> {

                                        }

                                        is SendCodeState.Success -> {

                                        }
                                    }
                                } else {
                                    "请输入手机号码".toast()
                                }
                            }),
                    contentAlignment = Alignment.Center
                ) {
                    // During Success, the countdown from downTime is appended; for example,
                    // downTime 45 gives "重新获取 45". Finish, Error and Sending show the retry text
                    // without a number, and Init and Start show the initial text.
                    val tip = if (isInit) "获取验证码" else if (isSuccess) "重新获取 ${(sendCodeState as SendCodeState.Success).downTime}" else if (isTimeDown || isError || isSending) "重新获取" else "获取验证码"
                    Text(
                        text = tip,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = if (isSuccess) Colors.white50 else Colors.white,
                            fontSize = 12.sp
                        )
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFF465E6B))
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Hosts the login captcha in a WebView. The view is never removed: it is sized to full screen or
 * to 0x0 from showPicWebView, so the loaded page persists between showings.
 */
@Composable
fun PicCheckWebView(url: String) {
    val viewModel: LoginViewModel = viewModel()
    val scope = rememberCoroutineScope()
    logD("viewModel.showPicWebView.value ${viewModel.showPicWebView.value}")
    val modify = if (viewModel.showPicWebView.value) Modifier.fillMaxSize() else Modifier.size(
        width = 0.dp,
        height = 0.dp
    )
    // The factory runs once, when the AndroidView enters composition. Later recompositions change
    // only the modifier, so the bridge callbacks keep the viewModel and scope captured here.
    AndroidView(factory = {
        WebView(it).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val jsBridge = JsBridge()
            // The ready callback from the page marks the captcha ready and clears the loading
            // overlay (PicCheckReady).
            jsBridge.verification_ready = PicCheckReady(viewModel)
            // Closing hides the view and reloads the page, so the next showing starts from a fresh
            // captcha. The work is launched in the composition's scope, which runs on the main
            // thread where WebView calls belong.
            jsBridge.verification_close = {
                scope.launch {
                    viewModel.showPicWebView.value = false
                    loadUrl(url)
                }
            }
            // Success hides the view, keeps the ticket and sends the code if send was tapped
            // (PicCheckResult); it does not reload. Reloading is done only on close.
            jsBridge.verification_success = PicCheckResult(viewModel)
            init(jsBridge)
            webChromeClient = object : WebChromeClient() {}
            // Colour 0 is fully transparent, so the screen underneath shows through wherever the
            // page draws nothing.
            setBackgroundColor(0)
            addBuriedPointEvent("Captcha_load")
            loadUrl(url)
            // Also hands this view and URL to the analytics SDK's WebView hook.
            JSHookAop.loadUrl(this, url)
        }
    }, modifier = modify)
}


// Same captcha view as PicCheckWebView, without the load event.
@Composable
fun DestoryPicCheckWebView(url: String) {
    val viewModel: LoginViewModel = viewModel()
    val scope = rememberCoroutineScope()
    logD("viewModel.showPicWebView.value ${viewModel.showPicWebView.value}")
    // As in the login variant, the view is shown or hidden by size, not removed, so its page stays
    // loaded.
    val modify = if (viewModel.showPicWebView.value) Modifier.fillMaxSize() else Modifier.size(
        width = 0.dp,
        height = 0.dp
    )
    AndroidView(factory = {
        WebView(it).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val jsBridge = JsBridge()
            // As in PicCheckWebView, ready marks the captcha ready and clears the loading overlay
            // (DestoryPicCheckReady).
            jsBridge.verification_ready = DestoryPicCheckReady(viewModel)
            // Closing hides the view and reloads the captcha page on the main thread.
            jsBridge.verification_close = {
                scope.launch {
                    viewModel.showPicWebView.value = false
                    loadUrl(url)
                }
            }
            // Success hides the view, keeps the ticket and sends the logout code if send was
            // tapped (DestoryPicCheckResult).
            jsBridge.verification_success = DestoryPicCheckResult(viewModel)
            init(jsBridge)
            webChromeClient = object : WebChromeClient() {}
            setBackgroundColor(0)
            loadUrl(url)
            JSHookAop.loadUrl(this, url)
        }
    }, modifier = modify)
}
