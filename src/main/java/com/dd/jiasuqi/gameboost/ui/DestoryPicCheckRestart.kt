/*
 * Resets the verification flow by clearing the ready and send-tap flags and hiding the picture web
 * view, then reloads the page.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import kotlinx.coroutines.launch

internal class DestoryPicCheckRestart(
    private val viewModel: LoginViewModel,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val view: android.webkit.WebView,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.verification_ready = false
        viewModel.hasClickSend = false
        viewModel.showPicWebView.value = false
        // The reload is launched in the given scope, so invoke returns at once, and the load
        // switches to the main thread itself.
        scope.launch {
            loadDestoryPicCheckUrlOnMain(view = view, url = url)
        }
    }
}
