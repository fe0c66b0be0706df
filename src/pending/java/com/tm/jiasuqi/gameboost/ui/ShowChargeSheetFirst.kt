/*
 * A suspending receiver block that expands the held modal bottom sheet; it runs only inside a
 * coroutine and returns once show() completes.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowChargeSheetFirst(
    private val sheetState: ModalBottomSheetState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showSheet(scope)
    }

    suspend fun showSheet(scope: CoroutineScope) {
        sheetState.show()
    }
}
