/*
 * Clears the sheet's visible flag and hides the sheet if the flag is set, then always calls
 * showLoadingState.
 */
package com.tm.jiasuqi.gameboost.ui

class ChangeModeSheetHideJob {

    suspend operator fun invoke() {

        if (BottomSheetController.sheetVisible.value) {

            BottomSheetController.sheetVisible.value = false

            BottomSheetController.sheetState.hide()

        }

        showLoadingState()

    }

}
