/*
 * Works like the delayed version but without the pause. It stops a running VPN, stamps lastAcTime,
 * saves it if a DAO exists, then calls accBtnClick at once.
 */
package com.tm.jiasuqi.gameboost.ui

import acc.VpnConnection.ConnectState
import acc.getStateFlow
import acc.stopVpnService
import app.boost.viewmodel.AccViewModel
import accbtn.accBtnClick
import util.getGameAccListDao
import com.tm.jiasuqi.gameboost.mode.ServerData

private suspend fun LastAccessUpdateNoDelay(
    data: ServerData,
    vm: AccViewModel
) {

    if (getStateFlow().value == ConnectState.Running) {
        stopVpnService()
    }
    data.lastAcTime = System.currentTimeMillis()
    getGameAccListDao()?.update(data)
    accBtnClick(data, vm)
}
