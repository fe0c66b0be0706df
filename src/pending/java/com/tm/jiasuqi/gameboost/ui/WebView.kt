/*
 * Shows a web page inside a Compose screen and wires it to the app. WebViewPage adds a progress
 * bar, an optional title bar and a bottom sheet that copies, reloads or opens the start URL
 * outside the app. WebViewContent creates the Android WebView once, configures it, optionally
 * appends the user's id and token to the URL, and stores the view in the top-level webView so the
 * sheet and title bar can reach it. configureWebView sets the view up and routes special URL
 * schemes to other apps. It also lets the JS bridge know whether the current page is on the first
 * page's host.
 */
package com.tm.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.blankj.utilcode.util.ActivityUtils
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import app.media.MediaPickerContract
import app.ui.accbtn.BasicBottomSheetContentPageView
import app.ui.accbtn.arrowBackTopBar
import app.ui.modifier.fillWidth
import app.ui.theme.ThemeColors
import app.user.AppSettings
import app.util.JsBridge
import app.util.JsonUtil
import app.util.copyToClipboard
import app.util.logMessage
import app.util.openUrl
import app.util.showToast
import app.util.trackEventWithParams
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import java.util.HashMap

/**
 * Agreement page addresses, kept as constants so other screens can pass them to WebViewPage.
 */
const val SERVICE_AGREEMENT_URL = "https://www.vendor-site.example/mobile/html/service-agreement.html"
const val PRIVACY_AGREEMENT_URL = "https://www.vendor-site.example/mobile/html/privacy-agreement.html"

/**
 * Holds only the most recently created WebView: WebViewContent writes it after loading, and
 * WebViewPage reads it for the refresh action and the top bar.
 */
var webView: WebView? = null
/**
 * Read by the media picker result handler below, which hands it either the z() value of every
 * picked item or null when nothing was picked.
 */
var filePathCallback: ValueCallback<Array<Uri>>? = null

/**
 * Hosts a WebView in Compose; progressState and titleState are passed through to
 * WebViewChromeClient, and attachUser controls whether login credentials go onto the URL.
 */
@Composable
fun WebViewContent(
    mUrl: String,
    progressState: MutableState<Float>? = null,
    titleState: MutableState<String>? = null,
    attachUser: Boolean = false
) {
    // Registered at composition so a file chooser request from the page can open the media picker
    // and get its result back through filePathCallback.
    val mediaPicker1Launcher =
        rememberLauncherForActivityResult(contract = MediaPickerContract()) { result ->
            if (!result.isNullOrEmpty()) {
                val firstMedia = result[0]
                firstMedia.z()
                firstMedia.y()
                firstMedia.x()
                firstMedia.v()

                // Each picked item contributes one entry, so the array has as many entries as the
                // picker returned.
                filePathCallback?.onReceiveValue(result.map { it.z() }.toTypedArray())
            } else {
                // Null is delivered on an empty or null result, so the page's pending file request
                // still gets an answer.
                filePathCallback?.onReceiveValue(null)
            }
        }

    // The factory runs once when the view is first created, so recomposition does not reload the
    // URL or reconfigure the view.
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        factory = { context: Context ->
            WebView(context).apply {
                // MATCH_PARENT on both axes makes the WebView fill the AndroidView, which itself
                // fills the screen above the keyboard because of imePadding.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                // 配置WebView
                configureWebView(JsBridge())

                // 设置WebChromeClient
                webChromeClient =
                    WebViewChromeClient(mediaPicker1Launcher, progressState, titleState)

                // 清除WebView历史和Cache
                webView?.clearHistory()
                webView?.clearCache(true)

                // If parsing throws, the raw string becomes the path of an empty builder, so the
                // query parameters below can still be appended.
                val builder = try {
                    Uri.parse(mUrl).buildUpon()
                } catch (e: Exception) {
                    Uri.Builder().path(mUrl)
                }

                // 根据是否attachUser参数决定是否附加用户ID和token
                val appSettings = AppSettings
                if (appSettings.isLogin2 && attachUser) {
                    builder.appendQueryParameter("userId", appSettings.userId2.toString())
                    builder.appendQueryParameter("mobile_token", appSettings.token2)
                }

                // Loading happens before the view is stored globally, so webView still points at
                // any earlier view while this call runs.
                loadUrl(builder.build().toString())
                webView = this
            }
        })
}

/**
 * Full screen wrapper: a bottom sheet of three link actions, plus a column with a top bar or
 * spacer, a load progress bar and the WebView itself.
 */
@Composable
fun WebViewPage(mUrl: String, showHeader: Boolean, attachUser: Boolean, showTopBar: Boolean = true) {
    // Progress as a fraction, where 1 means fully loaded; the bar below is drawn only while it is
    // under 1.
    val progressState = remember {
        mutableStateOf(0.0f)
    }


    // Page title, starting empty and shown in the top bar.
    val titleState = remember {
        mutableStateOf("")
    }

    // Hiding the sheet is a suspend call, so each click launches it in this scope.
    val coroutineScope = rememberCoroutineScope()

    // The sheet receives modalBottomSheetState, which each action uses to close the sheet after it
    // runs.
    BasicBottomSheetContentPageView(
        sheetContent = { modalBottomSheetState ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 43.dp,
                        bottom = 66.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .background(
                                Color(0xff2d3b42), RoundedCornerShape(15.dp)
                            )
                            .size(52.dp).clickable {
                                // Copies the URL passed in, not the page currently shown, so
                                // in-page navigation does not change what is copied.
                                copyToClipboard(mUrl)
                                showToast("复制成功")
                                coroutineScope.launch { modalBottomSheetState.hide() }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_copy_link),
                            contentDescription = "",
                            modifier = Modifier.size(31.dp)
                        )
                    }

                    Text(
                        text = "复制链接",
                        color = ThemeColors.textColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .background(
                                Color(0xff2d3b42), RoundedCornerShape(15.dp)
                            )
                            .size(52.dp).clickable {
                                // Rebuilds the URL from mUrl with the same credential rule as
                                // WebViewContent, so a refresh goes back to the start page rather
                                // than reloading the current one.
                                val refreshBuilder = Uri.parse(mUrl).buildUpon()
                                if (AppSettings.isLogin2 && attachUser) {
                                    refreshBuilder.appendQueryParameter("userId", AppSettings.userId2.toString())
                                    refreshBuilder.appendQueryParameter("mobile_token", AppSettings.token2)
                                }
                                // Does nothing when no WebView has been created yet.
                                webView?.loadUrl(refreshBuilder.build().toString())
                                coroutineScope.launch { modalBottomSheetState.hide() }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_webview_refresh),
                            contentDescription = "",
                            modifier = Modifier.size(31.dp)
                        )
                    }

                    Text(
                        text = "刷新",
                        color = ThemeColors.textColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .background(
                                Color(0xff2d3b42), RoundedCornerShape(15.dp)
                            )
                            .size(52.dp).clickable {
                                // Opens the original mUrl outside the app, without the user
                                // parameters.
                                openUrl(mUrl)
                                coroutineScope.launch { modalBottomSheetState.hide() }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_open_outside),
                            contentDescription = "",
                            modifier = Modifier.size(31.dp)
                        )
                    }

                    Text(
                        text = "在默认浏览器中打开",
                        modifier = Modifier.width(90.dp),
                        color = ThemeColors.textColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center
                    )
                }
            }
        },
        content = { modalBottomSheetState ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.backgroundColor()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top bar takes the global webView, whose value at composition time decides
                // which view it can act on.
                if (showTopBar) {
                    arrowBackTopBar(
                        titleState.value,
                        webView = webView,
                        appBarNavigationIcon = { }
                    )
                } else {
                    // Keeps a 40 dp gap at the top when the bar is hidden, so the content does not
                    // start at the very top edge.
                    Spacer(
                        modifier = Modifier
                            .fillWidth()
                            .height((40).dp)
                    )
                }

                // Hides the bar once progress reaches 1 and shows it again when a new load reports
                // less than 1.
                if (progressState.value < 1) {
                    LinearProgressIndicator(
                        progress = progressState.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        color = ThemeColors.progressColor(),
                        backgroundColor = ThemeColors.progressTrackColor()
                    )
                }
                WebViewContent(mUrl, progressState, titleState, attachUser)
            }
        })
}

fun onWebFuncInvoked(value: String?) {

}


// 为WebView添加配置函数
@SuppressLint("JavascriptInterface")
fun WebView.configureWebView(birdge: JsBridge = JsBridge()) {
    // Wide viewport with overview mode fits pages to the screen width; zoom works by gesture only
    // because the on-screen controls are hidden.
    settings.apply {
        // 缓存设置
        cacheMode = WebSettings.LOAD_DEFAULT

        // 启用JavaScript与本地存储
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        setSupportZoom(true)
        builtInZoomControls = true
        allowFileAccess = false
        domStorageEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        loadsImagesAutomatically = true
        displayZoomControls = false
        defaultTextEncodingName = "utf-8"
        pluginState = WebSettings.PluginState.ON

        // 设置UA标识
        userAgentString = "$userAgentString;tm-app"

        // 混合内容使用兼容模式
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    // 添加JavaScript接口
    addJavascriptInterface(birdge, "yebaoapp")

    // Each configured view gets its own client instance, so the home host below is tracked per
    // view.
    webViewClient = object : WebViewClient() {
        // The host of the first page this view loads; only its pages reach the bridge
        private var home: String? = null

        // The first page start fixes the home host; for example, if the first load is on
        // a.example, a later page on b.example sets pageTrusted to false.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val host = Uri.parse(url ?: "").host
            if (home == null) home = host
            birdge.pageTrusted = host == home
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reports a successful load event only for URLs containing the verification marker;
            // other pages are not tracked.
            if (url?.contains("tencent-verification") == true) {
                trackEventWithParams("Captcha_load", JsonUtil.toJson(mapOf("isSuccess" to true)))
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // The same event with isSuccess false, sent when a URL with the verification marker
            // fails to load.
            if (failingUrl?.contains("tencent-verification") == true) {
                trackEventWithParams("Captcha_load", JsonUtil.toJson(mapOf("isSuccess" to false)))
            }
        }

        // Returning true means this method handled the URL; returning false lets the WebView load
        // it itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            logMessage("shouldOverrideUrlLoading url : $url")
            if (url != null) {
                // Clearing component and selector makes the intent resolve only by its action and
                // data; on any exception the method still returns true, so the WebView does not
                // load the URL.
                if (url.startsWith("mqqopensdkapi")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.component = null
                        intent.selector = null
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.startsWith("https://wx.tenpay")) {
                    // Payment pages are reloaded in this view with an added Referer header, since
                    // a plain navigation would not send it.
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = "https://www.vendor-brand.example"
                    view.loadUrl(url, extraHeaders)
                    return true
                } else if (url.startsWith("weixin://")) {
                    try {
                        // When no app can open the link the exception path returns false, so the
                        // WebView tries the URL itself.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        ActivityUtils.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        return false
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    // Returns true even when starting the app fails, so the WebView never tries to
                    // load this scheme.
                    return true
                } else if (url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        // BROWSABLE limits matching to activities that accept links from a
                        // browser.
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        intent.selector = null
                        val resolves =
                            this@configureWebView.context.packageManager.queryIntentActivities(
                                intent,
                                0
                            )
                        logMessage("resolves.size : " + resolves.size)
                        // The intent is started only if at least one activity resolves; in both
                        // cases the URL is treated as handled.
                        if (resolves.size > 0) {
                            ActivityUtils.startActivity(intent)
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        // A malformed intent URI is logged, then control falls through to the
                        // final return true.
                        logMessage("url error " + e.message)
                        e.printStackTrace()
                    }
                } else {
                    // Every other URL is loaded in this same view, so ordinary links never leave
                    // the app; this new load starts with onPageStarted, which updates pageTrusted.
                    view.loadUrl(url)
                    return true
                }
            } else {
                // With a null URL the WebView decides on its own what to do.
                return false
            }
            return true
        }
    }

    // The script's result string is passed to onWebFuncInvoked.
    this.evaluateJavascript("invokedWebFunc()") { value -> onWebFuncInvoked(value) }
}
