/*
 * Loads a URL into a WebView, then passes the same view and URL to JSHookAop.
 */
package com.dd.jiasuqi.gameboost.ui

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

internal fun loadDestoryPicCheckUrl(
    view: android.webkit.WebView,
    url: String,
) {
    view.loadUrl(url)
    JSHookAop.loadUrl(view, url)
}
