/*
 * Hides the bottom sheet held by the shared BottomSheetController, suspending until its hide
 * animation finishes.
 */
package app.acc

import androidx.compose.material.ExperimentalMaterialApi

import com.tm.jiasuqi.gameboost.ui.BottomSheetController

class AccGuideThirdSheetHider {
    @OptIn(ExperimentalMaterialApi::class)
    suspend operator fun invoke() {
        BottomSheetController.sheetState.hide()
    }
}
