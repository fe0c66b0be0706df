/*
 * Function object used as a click handler; invoking it sets showGameUpdateDialog to false.
 */
package com.dd.jiasuqi.gameboost.ui

object DismissAction : () -> Unit{
    override fun invoke() {
        showGameUpdateDialog.value = false
    }
}
