/*
 * Switches to the main dispatcher so the failure toast and the game report run on the UI thread.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportFailedApplyHandler(
    games: ArrayList<ApplyGameReqData.Games>,
    e: String
) {
    withContext(Dispatchers.Main) {
        reportFailedApplyTask(games)
    }
}
