/*
 * Delivers a possibly null message to the callback on the main dispatcher, where
 * NameAuthCallbackInvoker swaps null for a fixed failure text.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NameAuthSuspendLambda(
    private val callback: (String) -> Unit
) {
    suspend fun invoke(message: String?) {
        withContext(Dispatchers.Main) {
            NameAuthCallbackInvoker(callback, message).invoke()
        }
    }
}
