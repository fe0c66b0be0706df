/*
 * Decides what a swipe on a game row does: a far enough swipe toward the start launches a
 * background job that marks the game deleted in the stored list and republishes the whole list to
 * MainViewModel. The row itself is never allowed to settle as dismissed.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.h1_2
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.viewmodel.MainViewModel
import util.gameAccListDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissHandler(
    private val scope: CoroutineScope,
    private val progress: MutableState<Float>,
    private val data: ServerData,
) : (DismissValue) -> Boolean {
    override fun invoke(it: DismissValue): Boolean {
        // the game is only marked deleted when dragged past 65% of the screen width
        if (it == DismissValue.DismissedToStart && readProgress(progress) < -h1_2.i() * 0.65) {
            // The database work runs in the supplied scope, so the handler returns at once; if the
            // dao is null or the game is missing, nothing changes.
            scope.launch {
                val gameById = gameAccListDao?.getGameById(data.game_id)
                if (gameById != null) {
                    gameById.delete = 1
                    gameAccListDao?.update(gameById)
                    MainViewModel.updateGameListFlow(gameAccListDao?.getAllFlow())
                }
            }
        }
        // Returning false rejects every state change, so the row springs back even after a delete.
        return false
    }
}
