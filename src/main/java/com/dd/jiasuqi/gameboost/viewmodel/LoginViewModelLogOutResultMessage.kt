/*
 * Switches to the main dispatcher and invokes onFailed, suspending until it returns.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun logOutResultMessage(onFailed: () -> Unit) = withContext(Dispatchers.Main) {
    onFailed.invoke()
}
