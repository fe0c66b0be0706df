/*
 * Switches to the main thread to show the fixed "submission failed, retry" toast.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun applyGameErrorHandler() {
    withContext(Dispatchers.Main) {
        "提交失败，请重试".toast(true)
    }
}
