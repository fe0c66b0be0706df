/*
 * Loads game detail into the given reference and derives the orientation state from the first
 * screenshot.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.util.checkResult
import app.util.loadBitmap
import app.util.logDebug
import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2
import kotlin.jvm.internal.Ref

private suspend fun TMMainViewModel.gameDetailRequestSuspend(gameId: Int, detailRef: Ref.ObjectRef<GameDetailDataV2?>) {
    try {
        userRepository.getGameDetailV2(gameId.toString())?.let { result ->
            checkResult(result, doOnSuccess = {
                detailRef.element = it
                var screenshot: List<String>? = null
                if (it != null) {
                    screenshot = it.screenshot
                }
                // The first screenshot decides whether the game is shown in landscape
                screenshot?.firstOrNull()?.let {
                    // True only when that screenshot is wider than it is tall; if the bitmap fails
                    // to load, both sides become 0 and the result is false.
                    _orientationState.value = (loadBitmap(it)?.width ?: 0) > (loadBitmap(it)?.height ?: 0)
                }
            })
        }
    } catch (e: Exception) {
        // Failures are only logged, so detailRef and the orientation state may stay unchanged.
        logDebug("err : ${e.message}")
    }
}
