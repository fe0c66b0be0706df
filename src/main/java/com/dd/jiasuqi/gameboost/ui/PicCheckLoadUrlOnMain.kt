/*
 * Switches to the main dispatcher before loading, because WebView methods must be called on the UI
 * thread.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPicCheckUrlOnMain(
    view: android.webkit.WebView,
    url: String,
) {
    withContext(Dispatchers.Main) {
        loadPicCheckUrl(view, url)
    }
}
