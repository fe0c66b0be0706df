/*
 * Hides the shared sheetState; invoke suspends while hide() runs, so it needs a coroutine.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope

class AimHelperHideContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheetState = sheetState
        sheetState.hide()
    }
}
