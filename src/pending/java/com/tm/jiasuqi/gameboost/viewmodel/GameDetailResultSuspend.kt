/*
 * Fetches a game's detail and, on success, stores it in the given reference for the caller to
 * read.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.util.logDebug
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.GameDetailResp
import kotlin.jvm.internal.Ref

private suspend fun TMMainViewModel.gameDetailResultSuspend(gameId: Int, detailRef: Ref.ObjectRef<GameDetailResp?>) {
    try {
        userRepository.getGameDetail(gameId)?.let { result ->
            when (result) {
                is TMResult.SuccessResult -> {
                    detailRef.element = result.value
                }
                is TMResult.ErrorResult -> {
                    // An error result changes nothing, so detailRef keeps whatever it held before.
                    result.error.message
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions are only logged.
        logDebug("err : ${e.message}")
    }
}
