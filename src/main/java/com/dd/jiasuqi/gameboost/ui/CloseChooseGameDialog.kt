/*
 * Hides the choose-game dialog by setting the shared showChooseGameDialog flag to false.
 */
package com.dd.jiasuqi.gameboost.ui

object CloseChooseGameDialog : () -> Unit {
    override fun invoke() {
        showChooseGameDialog.value = false
    }
}
