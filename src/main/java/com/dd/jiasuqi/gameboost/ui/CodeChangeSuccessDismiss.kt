/*
 * Dismiss callback that hides a dialog by setting the MutableState it was given to false.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

internal class CodeChangeSuccessDismiss(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
