/*
 * Closes the shared bottom sheet if it is shown, then opens service selection for non-null game
 * data.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

internal suspend fun hideBottomSheetThenShowService(gameData: ServerData?) {
    if (bsShow.value) {
        bsShow.value = false
        bs.hide()
    }
    gameData?.let { showChooseService(it) }
}
