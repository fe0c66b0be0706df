/*
 * Switches to the main dispatcher, then passes onFailed a fixed network-error retry prompt.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLogoutCodeErrorMessage(onFailed: (String) -> Unit) = withContext(Dispatchers.Main) {
    onFailed.invoke("网络错误，请重试")
}
