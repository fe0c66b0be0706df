/*
 * Confirms a successful application with a toast and logs the same APPgame_support event as the
 * failure path, with the result set to success. It then closes the current screen.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import com.tm.jiasuqi.gameboost.util.reportEvent
import com.tm.jiasuqi.gameboost.util.showToast

suspend fun reportSuccessApplyTask(games: ArrayList<ApplyGameReqData.Games>) {
    "申请成功！".showToast()
    reportEvent("APPgame_support", hashMapOf(
        Pair(
            "text",
            games.map { t -> t.name }.toList().toString()
        ),
        Pair(
            "Apackage",
            games.map { t -> t.pkg }.toList().toString()
        ),
        Pair(
            "result",
            "成功"
        )
    ))
    // Skipped when no activity is current.
    MainActivity.currentActivity()?.onBackPressed()
}
