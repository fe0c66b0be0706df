/*
 * Calls loadUrl on the main dispatcher, as WebView requires, and suspends until that call returns.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.webkit.WebView

suspend fun PicCheckWebViewCoroutine(mAvailableWebView: WebView,url: String): Unit {
    return  withContext(Dispatchers.Main){
        mAvailableWebView.loadUrl(
            url
        )
    }
}
