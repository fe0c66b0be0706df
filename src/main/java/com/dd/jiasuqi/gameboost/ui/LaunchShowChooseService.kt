/*
 * No-argument callback that starts a coroutine in the given scope to run showChooseService for the
 * captured item.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchShowChooseService(private val scope: CoroutineScope, private val item: ServerData) :
    Function0<Unit> {
    override fun invoke() {
        // Returns at once, and the work runs later in the scope.
        scope.launch { showChooseService(item) }
    }
}
