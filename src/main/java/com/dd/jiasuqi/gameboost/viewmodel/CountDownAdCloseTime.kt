/*
 * Emits maxTime down to 0 as strings, waiting one second before each value.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.countDownAdCloseTime(maxTime: Int) {
    // For example, a maxTime of 3 emits "3", "2", "1", "0" over four seconds.
    for (second in maxTime downTo 0) {
        delay(1000)
        emit(second.toString())
    }
}
