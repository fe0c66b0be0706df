/*
 * Closes the sheet only when sheetVisible is set, clearing the flag before hide(), then always
 * calls showLoadingState().
 */
package com.tm.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope

class HideBottomSheetContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (sheetVisible.value) {
            sheetVisible.value = false
            val sheetState = sheetState
            sheetState.hide()
        }
        showLoadingState()
    }
}
