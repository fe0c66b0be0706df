package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope

/**
 * The flag is cleared and the sheet's hide awaited before the chooser opens, so the two are never
 * shown together.
 */
class HideSheetThenShowChooseService(private val item: ServerData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Close the bottom sheet first if it is open
        if (bsShow.value) {
            bsShow.value = false
            bs.hide()
        }
        showChooseService(item)
    }
}
