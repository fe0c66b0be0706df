/*
 * Runs a heartbeat loop that never ends on its own. About once a minute it emits the server's
 * heartbeat result into the given flow, but only while the user is logged in.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.mode.HeartBeatResp
import com.dd.jiasuqi.gameboost.user.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun AkMainViewModel.heartBeat1(collector: FlowCollector<AkResult<HeartBeatResp>>) {
    while (true) {
        // Each round starts after a one-second wait, so the first heartbeat comes one second after
        // collection begins.
        delay(1000)
        if (UserInfo.isLogin()) {
            try {
                collector.emit(userRepository.getHeartBeat())
            } catch (e: Exception) {
                // a failed heartbeat is retried in the next round
            }
        }
        // About 61 seconds pass between heartbeats.
        delay(1000 * 60)
    }
}
