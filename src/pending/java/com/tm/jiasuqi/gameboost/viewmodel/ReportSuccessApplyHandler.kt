/*
 * Switches to the main dispatcher, then runs the success toast, the report and the back navigation
 * for the submitted games.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportSuccessApplyHandler(
    games: ArrayList<ApplyGameReqData.Games>,
    e: Any?
) {
    withContext(Dispatchers.Main) {
        reportSuccessApplyTask(games)
    }
}
