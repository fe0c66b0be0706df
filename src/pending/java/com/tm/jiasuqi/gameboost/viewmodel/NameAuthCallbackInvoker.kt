/*
 * Calls the callback with the message, or with a fixed failure text when the message is null.
 */
package com.tm.jiasuqi.gameboost.viewmodel

internal class NameAuthCallbackInvoker(
    private val callback: (String) -> Unit,
    private val message: String?
) {
    fun invoke() { callback(message ?: "认证失败") }
}
