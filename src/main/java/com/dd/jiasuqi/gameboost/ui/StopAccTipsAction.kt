/*
 * Confirm action for the stop-acceleration tips. When accStopGame holds a server, it stops the VPN
 * service on the main scope, waits 400 ms, closes the acceleration notification, then calls
 * accBtnClick with that server.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.views.accBtnClick
import com.dd.jiasuqi.gameboost.util.closeAccNotification
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StopAccTipsAction(
    private val viewModel: AccViewModel,
) : () -> Unit {
    override fun invoke() {
        // A null accStopGame makes the click do nothing.
        accStopGame.value?.let { serverData ->
            MainScope().launch {
                stopVpnService()
                delay(400)
                closeAccNotification()
                accBtnClick(serverData, viewModel)
            }
        }
    }
}
