/*
 * Callback that advances a shared page counter by one and hides the dialog.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

internal class AdvancePageAndClose(
    private val currentPage: MutableState<Int>,
    private val dialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        currentPage.value += 1
        dialogShow.value = false
    }
}
