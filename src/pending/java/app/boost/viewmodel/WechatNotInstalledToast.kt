package app.boost.viewmodel

import app.util.toast
import kotlinx.coroutines.CoroutineScope

/**
 * Show toast when WeChat is not installed
 */
class WechatNotInstalledToast {
    /**
     * WechatPayLauncher invokes this inside Dispatchers.Main, since Android toasts belong on the
     * main thread.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        toast("没有安装微信")
    }
}
