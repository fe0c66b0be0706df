/*
 * Switches to the main dispatcher and passes a code-exchange response to codeExchangeResult, which
 * refreshes the account and writes the input, dialog text and dialog flag states.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import com.tm.jiasuqi.gameboost.mode.CodeExchangeRespData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.codeExchangeDone(result: MutableState<String>, dialogText: MutableState<String>, showDialog: MutableState<Boolean>, data: CodeExchangeRespData?) {
    // The state writes run on Dispatchers.Main whatever dispatcher the caller is on.
    withContext(Dispatchers.Main) {
        codeExchangeResult(result, dialogText, data, showDialog)
    }
}
