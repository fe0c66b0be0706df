/*
 * Switches to the main dispatcher and runs the done callback there through NameAuthDoneRunner,
 * ignoring its argument.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NameAuthDoneLambda(
    private val done: () -> Unit
) {
    suspend fun invoke(unused: Any) {
        withContext(Dispatchers.Main) {
            NameAuthDoneRunner(done).invoke()
        }
    }
}
