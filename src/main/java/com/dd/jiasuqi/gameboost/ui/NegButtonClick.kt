/*
 * Hides the dialog first, then runs the dialog state's optional negBtnClick callback if one is
 * set.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class NegButtonClick(
    private val showDialog: MutableState<Boolean>,
    private val infoData: CommonDialogState
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        infoData.negBtnClick?.invoke()
    }
}
