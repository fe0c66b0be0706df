/*
 * Closes a dialog by writing false into the visibility state it was given.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

class DismissNextWatchDialog(private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
