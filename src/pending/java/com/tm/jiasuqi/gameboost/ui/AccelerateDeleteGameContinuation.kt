package com.tm.jiasuqi.gameboost.ui

import acc.boostDuration
import acc.stopVpnService
import kotlinx.coroutines.CoroutineScope
import util.gameAccListDao

// Removes the current game from the accelerated list, then stops the VPN service.
class AccelerateDeleteGameContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = gameAccListDao()
        // With no DAO the delete is skipped, but the VPN service is still stopped below.
        if (dao != null) {
            val value = boostDuration().value
            val game = dao.getGameById(value)
            if (game != null) {
                val dao2 = gameAccListDao()
                dao2?.delete(game)
            }
        }
        // Runs whether or not a game was found or deleted.
        stopVpnService()
    }
}
