/*
 * Hides the shared BottomSheetController sheet, suspending the caller until the hide animation has
 * finished.
 */
package app.acc

import androidx.compose.material.ExperimentalMaterialApi

import com.tm.jiasuqi.gameboost.ui.BottomSheetController

class AccGuideSheetHider {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        BottomSheetController.sheetState.hide()
    }
}
