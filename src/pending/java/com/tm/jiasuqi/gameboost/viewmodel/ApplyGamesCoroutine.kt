/*
 * Turns each selected package into a request entry named by its app label, sends them all in one
 * applyGames call, then routes the result to the failure or success handler.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import com.tm.jiasuqi.gameboost.mode.PackageData
import com.tm.jiasuqi.gameboost.util.handleResult

suspend fun applyGamesCoroutine(
    packages: Set<PackageData>,
    model: AccViewModel
) {
    // Without a current activity pm is null, so each name becomes "null".
    val pm = MainActivity.currentActivity()?.packageManager
    val games = arrayListOf<ApplyGameReqData.Games>()
    for (it in packages) {
        games.add(
            ApplyGameReqData.Games(
                name = pm?.getApplicationLabel(it.applicationInfo).toString(),
                pkg = it.applicationInfo.packageName
            )
        )
    }
    val result: TMResult<*>? = model.api.applyGames(ApplyGameReqData(games))
    result?.handleResult(
        { e -> reportFailedApplyHandler(games, e) },
        { e -> reportSuccessApplyHandler(games, e) }
    )
}
