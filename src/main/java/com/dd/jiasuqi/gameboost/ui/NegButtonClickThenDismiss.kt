/*
 * Runs the optional negBtnClick callback, then hides the dialog, so the callback runs while the
 * dialog is still shown.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class NegButtonClickThenDismiss(
    private val infoData: CommonDialogState,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        infoData.negBtnClick?.invoke()
        showDialog.value = false
    }
}
