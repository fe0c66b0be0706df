/*
 * Coroutine body that opens the captured bottom sheet; show() suspends until the animation
 * finishes or is cancelled.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowModalSheetCoroutine(private val state: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.show()
    }
}
