/*
 * Runs a logout callback on the main dispatcher and suspends the caller until the callback
 * returns.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换到主线程执行退出登录回调。
 */
suspend fun logOutMainContext(logOut: () -> Unit) {
    withContext(Dispatchers.Main) {
        logOut()
    }
}
