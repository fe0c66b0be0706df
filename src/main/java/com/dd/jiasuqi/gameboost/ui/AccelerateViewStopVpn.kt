/*
 * Removes the current accelerated game's record from the local list when both the DAO and the
 * record exist, then always stops the VPN service.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.gameAccListDao

suspend fun accelerateViewStopVpn() {
    gameAccListDao()?.getGameById(accGameId.value)?.let {
        gameAccListDao()?.delete(it)
    }
    stopVpnService()
}
