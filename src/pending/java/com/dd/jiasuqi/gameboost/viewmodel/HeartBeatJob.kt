/*
 * Suspends while collecting heartbeat, passing each non-null item through checkResultCS with
 * refreshHeartbeatInfo as callback.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.checkResultCS

/**
 * 发送用户心跳
 */
suspend fun AkMainViewModel.initHeartBeatJob() {
    heartBeat().collect {
        if (it != null) {
            it.checkResultCS { info -> refreshHeartbeatInfo(info) }
        }
    }
}
