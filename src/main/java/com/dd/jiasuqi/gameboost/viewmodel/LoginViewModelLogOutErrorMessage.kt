/*
 * Invokes the no-argument onFailed callback after switching to the main dispatcher.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun logOutErrorMessage(onFailed: () -> Unit) = withContext(Dispatchers.Main) {
    onFailed.invoke()
}
