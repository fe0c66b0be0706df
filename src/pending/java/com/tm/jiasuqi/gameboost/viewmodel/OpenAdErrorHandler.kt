/*
 * Logs an ad request failure under the splash tag, then calls onDone.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.util.logWithTag

private suspend fun TMMainViewModel.openAdErrorHandler(error: Throwable, onDone:()->Unit) {
    logWithTag("splash","获取广告接口异常 直接进入app",error.message.toString())
    onDone()
}
