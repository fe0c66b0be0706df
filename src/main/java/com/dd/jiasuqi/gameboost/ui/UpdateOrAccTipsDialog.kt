/*
 * Configures a common dialog offering to update the current game or accelerate now, wiring both
 * button handlers.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.R

val UpdateOrAccTipsDialog: CommonDialogState.() -> Unit = {
    icon = R.mipmap.ic_dialog_download_game
    title = "当前游戏可以更新,是否立即更新？"
    posBtnText = "更新"
    posBtnClick = UpdateOrAccTipsPosClick
    negBtnText = "立即加速"
    negBtnClick = UpdateOrAccTipsNegClick
}
