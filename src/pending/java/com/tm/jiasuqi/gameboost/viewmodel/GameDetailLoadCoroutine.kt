/*
 * Fetches a game's v2 detail by id and stores it in the caller's shared holder. It then sets the
 * view model's loadingState from the shape of the first screenshot. Any exception is logged and
 * swallowed, leaving the holder as it was.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2
import com.tm.jiasuqi.gameboost.util.checkResult
import com.tm.jiasuqi.gameboost.util.decodeBitmap
import com.tm.jiasuqi.gameboost.util.logDebug
import kotlin.jvm.internal.Ref

class GameDetailLoadCoroutine(
    private val model: TMMainViewModel,
    private val id: Int,
    private val detailRef: Ref.ObjectRef<GameDetailDataV2>
) {

    suspend operator fun invoke() {
        try {
            val result = model.api.getGameDetailV2(id = id.toString())
            result?.checkResult {
                detailRef.element = it
                // True only when the first screenshot decodes wider than tall, e.g. 1920x1080
                // gives true. A failed decode counts as 0 by 0, so 0 > 0 gives false. With no
                // screenshot the state is not changed.
                it?.screenshot?.firstOrNull()?.let { cover ->
                    model.loadingState.value =
                        (decodeBitmap(cover)?.width ?: 0) > (decodeBitmap(cover)?.height ?: 0)
                }
            }
        } catch (e: Exception) {
            "err : ${e.message}".logDebug()
        }
    }
}
