/*
 * As in PosButtonClick, the optional posBtnClick callback runs before the dialog is hidden.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class PosButtonClickThenDismiss(
    private val infoData: CommonDialogState,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        infoData.posBtnClick?.invoke()
        showDialog.value = false
    }
}
