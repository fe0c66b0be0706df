/*
 * Fills a CommonDialogState for the expired-time dialog, whose confirm button clears
 * showVipEndDialogState.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.R

internal val VipEndDialogConfig: (CommonDialogState.() -> Unit) = {
    icon = R.mipmap.ic_dialog_time
    title = "时长到期，加速已断开"
    posBtnText = "确定"
    negBtnText = ""
    posBtnClick = {
        showVipEndDialogState.value = false
    }
}
