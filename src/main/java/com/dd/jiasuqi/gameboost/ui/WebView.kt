/*
 * Shows a web page inside a Compose screen. WebViewPage lays out an app bar with an optional share
 * action, a thin progress bar and AkWebView, which builds an Android WebView in its factory.
 * AkWebView writes load progress and page titles into two Compose states owned by WebViewPage, so
 * the bar and title recompose as the page loads. The WebView.init extension sets up the view's
 * settings, exposes a JsBridge to page scripts, and installs a WebViewClient that hands app-scheme
 * links to other activities and tracks whether the current page is on the first page's host. The
 * most recently built WebView is kept in the top-level mWebView, which the app bar receives.
 */
package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.blankj.utilcode.util.ActivityUtils
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.JsBridge
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.net.URISyntaxException
import java.util.HashMap

/**
 * Written at the end of AkWebView's factory, so it stays null until the first WebView is built and
 * afterwards holds the latest one; WebViewPage passes whatever it holds at composition time to
 * AppBar.
 */
var mWebView: WebView? = null

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun WebViewPage(mUrl: String, showShare: Boolean, hasToken: Boolean) {
    // Load progress as a fraction from 0 to 1, written by the chrome client in AkWebView.
    val process = remember { mutableStateOf(0f) }
    // Page title shown in the app bar; it starts empty and only ever changes to a non-empty title
    // reported by the page.
    var webViewTitle = remember {
        mutableStateOf("")
    }
    Column(
        modifier = Modifier.fillMaxSize().background(color = Colors.accMainBgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppBar(webViewTitle.value, webView = mWebView) {
            // The share action sends the bare mUrl as plain text through a chooser, not the URL
            // with user parameters that AkWebView may load.
            if (showShare){
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                Text(
                    "分享",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, mUrl)
                                type = "text/plain"
                            }.also { intent ->
                                MainActivity.mainActivity?.startActivity(Intent.createChooser(intent, "分享链接"))
                            }
                        },
                    style = TextStyle(color = Colors.white, fontSize = 12.sp)
                )
            }
        }
        // The bar is drawn only while loading; once progress reaches 1 (newProgress 100) it leaves
        // the layout until a new load lowers the value again.
        if (process.value < 1) {
            LinearProgressIndicator(
                progress = process.value,
                modifier = Modifier.fillMaxWidth()
                    .height(2.dp),
                color = Colors.textColorBlue,
                backgroundColor = Colors.textColorBlackBg
            )
        }
        AkWebView(mUrl,process,webViewTitle,hasToken)
    }
}

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun AkWebView(mUrl: String,process: MutableState<Float>,webViewTitle : MutableState<String>,hasToken:Boolean){
    // The factory runs once for this composable's lifetime, so the URL, clients and settings are
    // fixed when the view is first created; later changes to mUrl or hasToken do not reload it.
    AndroidView(factory = {
        WebView(MainActivity.mainActivityContext!!).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // init must run before the chrome client is assigned and before loadUrl, so the bridge
            // and WebViewClient are in place for the first page.
            init()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Scales the 0 to 100 progress to the 0 to 1 range the indicator uses, e.g. 45
                    // becomes 0.45.
                    process.value = newProgress / 100.0f
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Null or empty titles are ignored, so the previous title stays visible.
                    if (!(title == null || title.isEmpty())) {
                        webViewTitle.value = title
                    }
                }

                override fun onJsAlert(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    // Falls back to the default alert handling.
                    return super.onJsAlert(view, url, message, result)
                }

                // Swallow console messages
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return true
                }
            }
            mWebView?.clearHistory()
            mWebView?.clearCache(true)
            var url = mUrl
            if (UserInfo.isLogin && hasToken) {
                url = "$url?userId=${UserInfo.userId}"
                url = "$url&mobile_token=${UserInfo.token}"
            }
            loadUrl(url)
            // Reports the same load to the analytics library's JS hook so it matches what the
            // WebView loaded.
            JSHookAop.loadUrl(this, url)
            mWebView = this
        }
    }, modifier = Modifier.fillMaxSize())
}

@SuppressLint("JavascriptInterface")
fun WebView.init(birdge: JsBridge = JsBridge()) {
    this.settings.run {
        cacheMode = WebSettings.LOAD_DEFAULT
        javaScriptEnabled = true
        useWideViewPort = true // 将图片调整到适合webView的大小
        loadWithOverviewMode = true // 缩放到全屏
        setSupportZoom(true)
        builtInZoomControls = true
        allowFileAccess = true
        domStorageEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        loadsImagesAutomatically = true
        displayZoomControls = false
        defaultTextEncodingName = "utf-8"
        pluginState = WebSettings.PluginState.ON
        // Appends a marker to the default user agent so pages can tell they run inside this app.
        userAgentString = userAgentString + ";tm-app"
        mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    // Page scripts reach the bridge object under the name yebaoapp.
    this.addJavascriptInterface(birdge, "yebaoapp")

    this.webViewClient = object : WebViewClient() {
        // The host of the first page this view loads; only its pages reach the bridge
        private var home: String? = null

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val host = Uri.parse(url ?: "").host
            // The first page started fixes the home host for this client's lifetime; every later
            // page is compared against it.
            if (home == null) home = host
            // Updated on each page start, e.g. with home a.com, a navigation to b.com sets
            // pageTrusted to false and a return to a.com sets it back to true.
            birdge.pageTrusted = host == home
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only failures whose URL contains this marker are counted, as a load-failure event.
            if (failingUrl?.contains("tencent-verification") == true) {
                addBuriedPointEvent("Captcha_load_fail")
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The success event for the same marked URL, sent when its page finishes.
            if (url?.contains("tencent-verification") == true) {
                addBuriedPointEvent("Captcha_load_suc")
            }
        }

        // Returning true tells the WebView not to load the URL itself, so each branch that returns
        // true either hands the URL to another app, drops it, or loads it manually.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            logD("shouldOverrideUrlLoading url : $url")
            if (url == null) {
                return false
            }
            // The URL is parsed as an intent, and clearing component and selector means only its
            // action and data pick the target activity; on any failure it is just logged, and the
            // URL is still consumed.
            if (url.startsWith("mqqopensdkapi")) {
                try {
                    val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.component = null
                    intent.selector = null
                    ActivityUtils.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            // These pages are reloaded in place with an added Referer header instead of the
            // WebView's own load.
            if (url.startsWith("https://wx.tenpay")) {
                val header = HashMap<String, String>()
                header["Referer"] = "https://accelerator.example"
                view.loadUrl(url, header)
                JSHookAop.loadUrl(view,url,header)
                return true
            }
            // Unlike the other schemes, a failure to start an activity returns false, leaving the
            // URL to the WebView.
            if (url.startsWith("weixin://")) {
                return try {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                } catch (e: Exception) {
                    false
                }
            }
            // Consumed even when no app can open it, so the WebView never loads this scheme
            // itself.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
                return true
            }
            if (url.startsWith("intent://")) {
                try {
                    val intent: Intent =
                        Intent.parseUri(
                            url,
                            Intent.URI_INTENT_SCHEME
                        )
                    // Adding CATEGORY_BROWSABLE and clearing component and selector limit the
                    // match to activities that accept links from a browser.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    val resolves =
                        context.packageManager.queryIntentActivities(intent, 0)
                    logD("resolves.size : ${resolves.size}")
                    // The intent starts only if at least one activity resolves it; otherwise the
                    // link is dropped, because true is returned in both cases.
                    if (resolves.size > 0) {
                        ActivityUtils.startActivity(intent)
                    }
                    return true
                } catch (e: URISyntaxException) {
                    logD("url error ${e.message}")
                    e.printStackTrace()
                }
                return true
            }
            // Any other URL is loaded by the same WebView and also reported to the analytics hook.
            view.loadUrl(url)
            JSHookAop.loadUrl(view,url)
            return true
        }
    }
    // Runs once when init is called, against whatever document the view holds at that moment; the
    // empty callback discards the result.
    evaluateJavascript("invokedWebFunc()", {})
}
