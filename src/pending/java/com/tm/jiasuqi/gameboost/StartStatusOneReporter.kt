/*
 * Waits two seconds, then tracks an APPclient_starts event with status 1.
 */
package com.tm.jiasuqi.gameboost

import util.trackEvent
import kotlinx.coroutines.delay

suspend fun startStatusOneReporter() {
    delay(2000)
    trackEvent("APPclient_starts", mapOf("status" to "1"))

}
