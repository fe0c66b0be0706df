/*
 * Hands onResult the fixed authentication-failed message, on the caller's dispatcher.
 */
package com.tm.jiasuqi.gameboost.viewmodel

suspend fun nameAuthFailureTask(onResult: (result: String) -> Unit) {
    onResult("认证失败")
}
