/*
 * Fetches one game's detail through userRepository and writes it into the caller's Ref holder.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.util.logD
import kotlin.jvm.internal.Ref

/**
 * The Ref holder works as an out parameter, because the function returns Unit.
 */
internal suspend fun TMMainViewModel.loadGameDetail(
    gamesID: Int,
    gameDetailData: Ref.ObjectRef<GameDetailResp?>
) {
    try {
        val result = userRepository.getGameDetail(gameId = gamesID)
        when (result) {
            is TMResult.Success -> {
                result.data.let {
                    gameDetailData.element = it
                }
            }
            is TMResult.Error -> {
                // An error result leaves gameDetailData as it was.
                result.exception.message
            }
        }
    } catch (e: Exception) {
        // Exceptions are only logged, so callers see a failure only as an unchanged holder.
        logD("err : ${e.message}")
    }
}
