/*
 * Emits a countdown from count down to zero into a flow collector, pausing one second after each
 * value.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DownTimeFlowCollector(
    private val count: Int
) {
    suspend fun invoke(collector: FlowCollector<Int>) {
        var index = count
        // Zero is included, so count 3 emits 3, 2, 1, 0 over about four seconds, and a negative
        // count emits nothing.
        while (index >= 0) {
            collector.emit(index)
            delay(1000)
            index--
        }
    }
}
