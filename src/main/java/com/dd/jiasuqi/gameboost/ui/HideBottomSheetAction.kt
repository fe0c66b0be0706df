/*
 * Only calls bs.hide(), suspending until that call returns.
 */
package com.dd.jiasuqi.gameboost.ui

object HideBottomSheetAction {
    suspend fun run() {
        bs.hide()
    }
}
