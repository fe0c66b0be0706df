/*
 * Switches to the main dispatcher and forwards the message to onErrorAction via
 * NameAuthErrorMessage, which uses a default text for null.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameAuthErrorHandler(private val onErrorAction: (String)-> Unit) {
    suspend operator fun invoke(scope : CoroutineScope , message: String?) = withContext(Dispatchers.Main) {
        NameAuthErrorMessage(onErrorAction,message).invoke()
    }
}
