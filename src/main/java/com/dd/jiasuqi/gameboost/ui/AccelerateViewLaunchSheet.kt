/*
 * Turns the suspending sheet-hide step into a plain callback that starts it in the given coroutine
 * scope.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AccelerateViewLaunchSheet(scope: CoroutineScope): () -> Unit {
    return {
        scope.launch {
            accelerateViewHideSheet()
        }
    }
}
