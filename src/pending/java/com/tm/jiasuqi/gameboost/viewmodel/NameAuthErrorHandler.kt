/*
 * Passes the authentication failure to onResult through nameAuthFailureTask, on the main
 * dispatcher.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun nameAuthErrorHandler(onResult: (result: String) -> Unit, e: Throwable) {
    withContext(Dispatchers.Main) {
        nameAuthFailureTask(onResult)
    }
}
