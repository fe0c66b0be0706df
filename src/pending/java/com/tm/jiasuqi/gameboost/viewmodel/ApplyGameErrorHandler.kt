/*
 * Shows the submit-failure toast, switching to the main dispatcher first.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyGameErrorHandler(e: Throwable) {
    withContext(Dispatchers.Main) {
        submitFailureToast()
    }
}
