/*
 * Closes the bottom sheet if it is showing, then opens the mode-choose dialog.
 */
package com.dd.jiasuqi.gameboost.ui

suspend fun accelerateViewHideSheet() {
    if (bsShow.value) {
        bsShow.value = false
        bs.hide()
    }
    showModeChooseDialog()
}
