/*
 * Wraps a ServerData so a coroutine launch can run selectGameAndShowDialog for it, ignoring the
 * scope.
 */
package com.tm.jiasuqi.gameboost.ui

import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope

class DataActionCoroutine(private val data: ServerData) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        selectGameAndShowDialog(data)
    }
}
