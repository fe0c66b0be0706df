/*
 * Applies a code-exchange response to UI state by refreshing the account, clearing the input and
 * opening a dialog.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import com.tm.jiasuqi.gameboost.mode.CodeExchangeRespData

fun codeExchangeResult(
    result: MutableState<String>,
    dialogText: MutableState<String>,
    data: CodeExchangeRespData?,
    showDialog: MutableState<Boolean>
) {
    AccountState.refresh()
    result.value = ""
    // Null data or null info shows an empty message.
    dialogText.value = data?.info ?: ""
    showDialog.value = true
}
