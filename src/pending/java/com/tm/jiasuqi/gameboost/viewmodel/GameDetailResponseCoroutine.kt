/*
 * Loads the detail response for a game id and hands it out through the shared ObjectRef, so the
 * result outlives this call.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.GameDetailResp
import com.tm.jiasuqi.gameboost.util.checkResult
import com.tm.jiasuqi.gameboost.util.logDebug
import kotlin.jvm.internal.Ref

class GameDetailResponseCoroutine(
    private val model: TMMainViewModel,
    private val id: Int,
    private val ref: Ref.ObjectRef<GameDetailResp>
) {

    suspend operator fun invoke() {
        // Exceptions are only logged, so on failure ref keeps whatever it held before.
        try {
            val result = model.api.getGameDetailResp(gameId = id)
            result?.checkResult {
                ref.element = it
            }
        } catch (e: Exception) {
            "err : ${e.message}".logDebug()
        }
    }
}
