/*
 * Switches to the main dispatcher before loading the URL, because WebView methods must be called
 * on the UI thread.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadDestoryPicCheckUrlOnMain(
    view: android.webkit.WebView,
    url: String,
) {
    withContext(Dispatchers.Main) {
        loadDestoryPicCheckUrl(view, url)
    }
}
