/*
 * Stores mode 0, copies accMode2 into pingDelay, and restarts a running boost so the change
 * applies. With no running boost, or when accMode2 is 0, only the bottom sheet is hidden.
 */
package com.tm.jiasuqi.gameboost.ui

import app.acc.ConnectState
import acc.boostDuration
import acc.pingDelay
import acc.setAccRunning
import acc.stateFlow
import androidx.compose.material.ExperimentalMaterialApi
import boost.startBoost
import app.user.AppSettings
import util.cancelNotification
import app.vpn.OpenVpnClient
import com.quatator.sockslibrary.Client
import kotlinx.coroutines.delay

class ChooseModeDialogAction{
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run() {
        // When accMode2 is 0, no setting changes and the sheet just closes.
        if (AppSettings.accMode2 == 0) {
            BottomSheetController.sheetState.hide()
            return
        }
        AppSettings.accMode = 0
        // pingDelay gets accMode2, which cannot be 0 here because of the check above.
        pingDelay.value = AppSettings.accMode2
        // Without a running boost the new mode is only stored and nothing restarts.
        if (stateFlow.value != ConnectState.Running) {
            BottomSheetController.sheetState.hide()
            return
        }
        // Stop the running boost and start it again
        Client.stopService()
        OpenVpnClient.stop()
        setAccRunning(false)
        // The state steps through Connected, then Idle, with 200 ms pauses before startBoost gets
        // the current boostDuration as an Int. The sheet stays open on this path.
        stateFlow.value = ConnectState.Connected
        delay(200)
        stateFlow.value = ConnectState.Idle
        cancelNotification()
        delay(200)
        startBoost(boostDuration.value.toInt())
    }
}
