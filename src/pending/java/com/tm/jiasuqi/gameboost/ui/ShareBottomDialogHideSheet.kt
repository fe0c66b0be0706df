/*
 * Hides the shared bottom sheet, suspending until the hide call returns.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ExperimentalMaterialApi

class ShareBottomDialogHideSheet{
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run() {
        BottomSheetController.sheetState.hide()
    }
}
