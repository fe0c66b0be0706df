/*
 * Fetches the tool groups for one game and stores in the caller's Ref holder only the groups whose
 * list is non-empty.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.ToolDataResultV2
import com.dd.jiasuqi.gameboost.util.logD
import kotlin.jvm.internal.Ref

internal suspend fun TMMainViewModel.loadGameTools(
    gamesID: Int,
    gameToolsList: Ref.ObjectRef<List<ToolDataResultV2>?>
) {
    try {
        // The repository takes a list of IDs, so the single ID is wrapped.
        val result = userRepository.getGamesTools(listOf(gamesID))
        when (result) {
            is TMResult.Success -> {
                result.data.let { data ->
                    if (!data.isNullOrEmpty())
                        gameToolsList.element = data.filter { it.list.isNotEmpty() }
                }
            }
            is TMResult.Error -> {
                result.exception.message
            }
        }
    } catch (e: Exception) {
        // Exceptions are logged only, so the holder keeps its earlier value.
        logD("err : ${e.message}")
    }
}
