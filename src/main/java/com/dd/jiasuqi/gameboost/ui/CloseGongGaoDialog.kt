/*
 * Hides the announcement dialog by setting the shared showGongGaoDialog flag to false.
 */
package com.dd.jiasuqi.gameboost.ui

object CloseGongGaoDialog : () -> Unit {
    override fun invoke() {
        showGongGaoDialog.value = false
    }
}
