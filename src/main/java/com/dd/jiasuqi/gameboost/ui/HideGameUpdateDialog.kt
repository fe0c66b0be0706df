/*
 * Hides the game update dialog by setting the shared showGameUpdateDialog state to false.
 */
package com.dd.jiasuqi.gameboost.ui

object HideGameUpdateDialog : () -> Unit {
    override fun invoke() {
        showGameUpdateDialog.value = false
    }
}
