package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

// Helpers that open the bottom sheet for choosing a service, starting acceleration,
// or choosing a mode, and set the related UI state.
fun showChooseService(data: ServerData) {
    TMMainViewModel.chooseServerGameId.value = data.game_id
    TMMainViewModel.chooseServerGameData.value = data
    bottomSheetType.value = BottomSheetType.ChooseService
    // The sheet is shown last, after its type and game data are set.
    bsShow.value = true
}

fun showStartAccDialog() {
    // Starting acceleration resets to Init and clears any previously chosen server data.
    accState.value = AccState.Init
    TMMainViewModel.chooseServerGameData.value = null
    bottomSheetType.value = BottomSheetType.StartAcc
    bsShow.value = true
}

fun showModeChooseDialog() {
    bottomSheetType.value = BottomSheetType.ChooseMode
    bsShow.value = true
}
