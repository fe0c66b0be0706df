/*
 * Switches the acceleration mode to 0. If acceleration is running, it stops the VPN service and
 * starts acceleration again for the same game so the new mode applies. In every other case it only
 * calls bs.hide().
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.ui.views.startAccAndShowDialog
import com.dd.jiasuqi.gameboost.user.UserInfo
import kotlinx.coroutines.delay

object ChooseModeZeroAction {
    suspend fun run() {
        val mode = 0
        // Picking the mode that is already saved changes no state.
        if (UserInfo.accMode == mode) {
            //如果之前是该模式,直接关闭弹窗即可
            bs.hide()
            return
        }
        //保存该模式
        UserInfo.accMode = mode
        // The saved preference and currentMode are both updated before the running check, so the
        // mode sticks even when nothing is accelerating.
        currentMode.value = mode
        if (accState.value != AccState.Success) {
            //如果当前没有加速,直接关闭弹窗即可
            bs.hide()
            return
        }
        //正在加速,停止后重新加速
        stopVpnService()
        delay(200)
        startAccAndShowDialog(accGameId.value)
    }
}
