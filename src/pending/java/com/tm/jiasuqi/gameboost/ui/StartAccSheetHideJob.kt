/*
 * Suspends until the bottom sheet state finishes its hide call.
 */
package com.tm.jiasuqi.gameboost.ui

class StartAccSheetHideJob {

    suspend operator fun invoke() {

        BottomSheetController.sheetState.hide()

    }

}
