/*
 * Only calls bs.hide(), suspending until that call returns.
 */
package com.dd.jiasuqi.gameboost.ui

object HideBottomSheetAction3 {
    suspend fun run() {
        bs.hide()
    }
}
