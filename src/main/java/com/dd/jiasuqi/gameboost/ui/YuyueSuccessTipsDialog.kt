/*
 * Configures the reservation-success dialog prompting notification permission; only the positive
 * button gets a handler.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.R

val YuyueSuccessTipsDialog: CommonDialogState.() -> Unit = {
    icon = R.mipmap.ic_auth_done
    title = "你已成功预约"
    context = "开启通知权限，\n第一时间接收上线消息"
    posBtnText = "开启通知"
    posBtnClick = YuyueSuccessTipsPosClick
    negBtnText = "关闭"
}
