/*
 * Runs the onLogOut callback on the main dispatcher, suspending until it returns.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLogoutCodeLogOut(onLogOut: () -> Unit) = withContext(Dispatchers.Main) {
    onLogOut.invoke()
}
