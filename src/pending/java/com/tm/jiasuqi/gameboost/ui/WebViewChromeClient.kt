/*
 * Pushes page progress and title into the Compose state held by WebViewPage. It turns page file
 * inputs into a media-picker launch, storing the WebView's callback in the shared filePathCallback
 * so the launcher result in WebViewContent can answer it.
 */
package com.tm.jiasuqi.gameboost.ui

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.util.logMessage
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType

class WebViewChromeClient(
    private val launcher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>,
    private val progressState: MutableState<Float>?,
    private val titleState: MutableState<String>?
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // For example, 37 becomes 0.37, and 100 becomes 1.0, which hides the progress bar.
        progressState?.value = newProgress / 100f

        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Empty or null titles are ignored, so the previous title stays.
        if (!title.isNullOrEmpty())
            titleState?.value = title
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells the WebView the callback will be answered. A failed launch is only
        // logged.
        runCatching {
            com.tm.jiasuqi.gameboost.ui.filePathCallback = filePathCallback

            launcher.launch(
                Matisse(
                    3,
                    CoilImageEngine(),
                    MediaType.ImageOnly
                )
            )
        }.onFailure {
            logMessage("onFailure : ${it.message}")
        }
        return true
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    /**
     * Returning true marks every console message as handled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return true
    }
}
