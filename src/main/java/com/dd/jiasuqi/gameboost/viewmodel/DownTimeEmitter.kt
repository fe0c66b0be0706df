/*
 * Emits startTime down to 0 with a one-second pause after each value, so 3 emits 3, 2, 1, 0 over
 * about four seconds; a negative startTime emits nothing.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitDownTime(startTime: Int) {
    for (i in startTime downTo 0) {
        emit(i)
        delay(1000)
    }
}
