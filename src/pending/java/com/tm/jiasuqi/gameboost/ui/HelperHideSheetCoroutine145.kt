/*
 * Hides the held modal bottom sheet by awaiting its suspending hide call; the CoroutineScope
 * argument passed to invoke goes unused.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HelperHideSheetCoroutine145(sheetState : ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {

    val state : ModalBottomSheetState = sheetState

    override suspend fun invoke(scope: CoroutineScope) {
        this.state.hide()
    }

}
