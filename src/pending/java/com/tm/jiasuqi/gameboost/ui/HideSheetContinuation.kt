/*
 * Hides the shared sheetState from a coroutine, with no check of sheetVisible first.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope

class HideSheetContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheetState = sheetState
        sheetState.hide()
    }
}
