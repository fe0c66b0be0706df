/*
 * Suspends while hiding the given bottom sheet, just as ChoosePayWayCloseSheet does.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ChoosePayWayHideSheet(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
