/*
 * Shows a retry toast and logs an APPgame_support event whose values are the game names and
 * packages printed as lists, with the result marked failed.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import com.tm.jiasuqi.gameboost.util.reportEvent
import com.tm.jiasuqi.gameboost.util.showToast

suspend fun reportFailedApplyTask(games: ArrayList<ApplyGameReqData.Games>) {
    "提交失败，请重试".showToast(true)
    // For two games, text becomes "[A, B]" and Apackage becomes "[a.b, c.d]".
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
            "失败"
        )
    ))
}
