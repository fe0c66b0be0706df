/*
 * Forwards a check-auth result from a shared Ref cell to a suspend callback as its code and
 * speed_time.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class AuthCheckResultLambda(
    private val result: Ref.ObjectRef<CheckAuthResultData>,
    private val callback: suspend (CoroutineScope, Int, Int) -> Unit
) {
    suspend fun invoke(scope: CoroutineScope): Unit? {
        // An empty cell returns null and skips the callback; otherwise Unit is returned after the
        // callback finishes.
        val data = result.element ?: return null
        callback(scope, data.code, data.speed_time)
        return Unit
    }
}
