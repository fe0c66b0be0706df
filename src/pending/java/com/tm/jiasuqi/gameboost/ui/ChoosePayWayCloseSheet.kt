/*
 * Suspends until the given modal bottom sheet finishes hiding, then returns.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ChoosePayWayCloseSheet(modalSheetState: ModalBottomSheetState) {
    modalSheetState.hide()
}
