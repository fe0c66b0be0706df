/*
 * Switches to the main dispatcher and stores the text in the given state, turning null into an
 * empty string.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.codeExchangeInput(textContent: MutableState<String>, text: String?) {
    withContext(Dispatchers.Main) {
        textContent.setCodeExchangeText(text)
    }
}
