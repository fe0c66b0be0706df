/*
 * Runs the optional posBtnClick callback from the dialog state, then sets the visibility state to
 * false.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class PosButtonClick(
    private val infoData: CommonDialogState,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        infoData.posBtnClick?.invoke()
        showDialog.value = false
    }
}
