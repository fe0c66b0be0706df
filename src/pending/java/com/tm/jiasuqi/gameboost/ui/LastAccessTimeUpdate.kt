/*
 * Restarts acceleration for a server. It stops the VPN if it is running and waits 400 ms. Then it
 * stamps lastAcTime, saves it when a DAO exists and calls accBtnClick.
 */
package com.tm.jiasuqi.gameboost.ui

import acc.VpnConnection.ConnectState
import acc.getStateFlow
import acc.stopVpnService
import app.boost.viewmodel.AccViewModel
import accbtn.accBtnClick
import util.getGameAccListDao
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.delay

private suspend fun LastAccessTimeUpdate(
    data: ServerData,
    vm: AccViewModel
) {

    if (getStateFlow().value == ConnectState.Running) {
        stopVpnService()
    }
    delay(400)
    data.lastAcTime = System.currentTimeMillis()
    getGameAccListDao()?.update(data)
    accBtnClick(data, vm)
}
