/*
 * Calls stopVpnService, waits 300 ms, finishes any current activity, then exits the process.
 */
package com.tm.jiasuqi.gameboost

import acc.stopVpnService
import kotlinx.coroutines.delay

suspend fun exitAppCoroutine() {
    stopVpnService()
    delay(300)

    // 关闭应用和进程
    MainActivity.currentActivity()?.let { activity ->
        activity.finish()
    }
    System.exit(0)
}
