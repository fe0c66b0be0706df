/*
 * Switches to the main dispatcher and reports failure through onErrorAction with the default text,
 * because the message passed on is null.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameAuthError(private val onErrorAction: (String)-> Unit) {
    suspend operator fun invoke(scope : CoroutineScope , e : Throwable) = withContext(Dispatchers.Main) {
        NameAuthErrorMessage(onErrorAction, null).invoke()
    }
}
