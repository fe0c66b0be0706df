/*
 * Handles a failed ad request by logging the error message under the splash tag, then running
 * onFinish.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.logInfo

class OpenAdErrorCoroutine(private val onFinish: () -> Unit) {

    suspend operator fun invoke(error: Throwable) {
        logInfo("splash", "获取广告接口异常 直接进入app", error.message.toString())
        onFinish()
    }
}
