package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the held modal bottom sheet by awaiting its suspending show call; the CoroutineScope
 * argument passed to invoke goes unused.
 */
class HelperShowSheetCoroutine307(sheetState : ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {

    val state : ModalBottomSheetState = sheetState
    override suspend fun invoke(scope: CoroutineScope) {
        this.state.show()
    }

}
