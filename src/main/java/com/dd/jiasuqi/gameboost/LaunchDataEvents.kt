/*
 * Both functions wait two seconds and then record an APPclient_starts analytics event. They differ
 * only in the status value they send, 1 or 3.
 */
package com.dd.jiasuqi.gameboost

import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import kotlinx.coroutines.delay

/**
 * 发送启动事件
 */
suspend fun sendStartedEventStatus1() {
    delay(2000)
    addSensorsEventV2("APPclient_starts", mapOf("status" to "1"))
}

/**
 * 发送启动事件
 */
suspend fun sendStartedEventStatus3() {
    delay(2000)
    addSensorsEventV2("APPclient_starts", mapOf("status" to "3"))
}
