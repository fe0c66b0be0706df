/*
 * Handles choosing a server entry: ends a session already in the Success state, records and saves
 * the selection time, then passes the entry to the accelerate button handler.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.views.accBtnClick
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel

suspend fun serverItemClick(game: ServerData, viewModel: AccViewModel) {
    if (accState.value == AccState.Success) {
        stopVpnService()
    }
    game.lastAcTime = System.currentTimeMillis()
    // Skipped when the DAO accessor returns null.
    gameAccListDao()?.update(game)
    accBtnClick(
        game,
        viewModel,
    )
}
