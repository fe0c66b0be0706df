/*
 * Runs the same select-and-dialog step as DataActionCoroutine, but first closes the shared bottom
 * sheet if its visibility flag says it is open.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ExperimentalMaterialApi
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class HideSheetThenActionCoroutine(private val data: ServerData) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (sheetVisible.value) {
            sheetVisible.value = false
            // hide suspends until the sheet is hidden, so the dialog only opens after the sheet is
            // gone.
            sheetState.hide()
        }

        selectGameAndShowDialog(data)
    }
}
