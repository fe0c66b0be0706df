/*
 * Receives calls from web page JavaScript through one dispatch method, which ignores every call
 * while pageTrusted is off and otherwise routes by name: verification names go to optional
 * callbacks, share opens a bottom sheet through shared UI state, and detail navigates on the main
 * thread.
 */
package com.dd.jiasuqi.gameboost.util

import android.webkit.JavascriptInterface

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ui.BottomSheetType
import com.dd.jiasuqi.gameboost.ui.bottomSheetType
import com.dd.jiasuqi.gameboost.ui.bsShow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 提供给客户端被JS调用的功能
 */
class JsBridge {

    //用户回调
    var verification_close: (() -> Unit)? = null
    var verification_ready: (() -> Unit)? = null
    /**
     * Gets the first params string as its token.
     */
    var verification_success: ((token: String) -> Unit)? = null
    // Off while the view shows a page of another site than the one it was opened on
    @Volatile
    var pageTrusted = true
    //网站调用到终端
    @JavascriptInterface
    fun invokedNativeFunc(funName: String, params: String, params2: String?) {
        // Checked before logging, so calls from an untrusted page leave no trace and reach no
        // callback.
        if (!pageTrusted) return
        logD("网站调用客户端的方法 $funName $params $params2")
        when (funName) {
            "verification_close" -> {
                verification_close?.invoke()
            }
            "verification_ready" -> {
                verification_ready?.invoke()
            }
            "verification_success" -> {
                verification_success?.invoke(params)
            }
            "pubgShare" -> {
                // The type is set before the show flag, so the sheet opens with Share already
                // chosen.
                bottomSheetType.value = BottomSheetType.Share
                bsShow.value = true
            }
            "pubgDetail" -> {
                logD("MainActivity.appNavController ${MainActivity.appNavController==null}")
                // WebView calls JavaScript interface methods off the main thread, so navigation is
                // posted to Dispatchers.Main.
                MainScope().launch(Dispatchers.Main) {
                    MainActivity.appNavController?.navigate("gameDetails/1")  {
                        // If the details screen is already on top, it is reused rather than pushed
                        // again.
                        launchSingleTop = true
                    }
                }

            }
            else -> {}
        }
    }

}
