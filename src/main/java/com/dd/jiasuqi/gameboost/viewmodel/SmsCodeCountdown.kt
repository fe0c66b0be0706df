/*
 * Emits 61 strings from "60 s" down to "00 s", each after a one-second delay, and zero-pads values
 * below 10.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.smsCodeCountdown() {
    for (i in 60 downTo 0) {
        delay(1000)
        if (i < 10) {
            emit("0${i} s")
        } else {
            emit("${i} s")
        }
    }
}
