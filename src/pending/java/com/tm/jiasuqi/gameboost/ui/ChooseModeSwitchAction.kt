/*
 * Stores mode 1 and, if a boost is running, stops and restarts it so the mode applies. Otherwise,
 * or when accMode2 is 1, it only hides the bottom sheet.
 */
package com.tm.jiasuqi.gameboost.ui

import app.acc.ConnectState
import acc.boostDuration
import acc.setAccRunning
import acc.stateFlow
import androidx.compose.material.ExperimentalMaterialApi
import boost.startBoost
import app.user.AppSettings
import util.cancelNotification
import app.vpn.OpenVpnClient
import com.quatator.sockslibrary.Client
import kotlinx.coroutines.delay

class ChooseModeSwitchAction{
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run() {
        // When accMode2 is 1, accMode is left alone.
        if (AppSettings.accMode2 == 1) {
            BottomSheetController.sheetState.hide()
            return
        }
        AppSettings.accMode = 1
        // Unlike the mode-0 action, pingDelay is not touched on any path.
        if (stateFlow.value != ConnectState.Running) {
            BottomSheetController.sheetState.hide()
            return
        }
        // Stop the running boost and start it again
        Client.stopService()
        OpenVpnClient.stop()
        setAccRunning(false)
        // This is the same stop, Connected, Idle and restart sequence with 200 ms pauses. The
        // sheet is not hidden here.
        stateFlow.value = ConnectState.Connected
        delay(200)
        stateFlow.value = ConnectState.Idle
        cancelNotification()
        delay(200)
        startBoost(boostDuration.value.toInt())
    }
}
