/*
 * Hides a dialog by setting its shared visibility state to false.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class DismissDialog(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
