/*
 * Produces the ad close countdown: after each one-second wait it emits the remaining seconds as
 * text, down to zero.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CloseTimeCountdownFlow(private val totalSeconds: Int) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<String>) {
        var index = totalSeconds
        // With totalSeconds 3 it emits 3, 2, 1 and 0, so four values over about four seconds; a
        // negative value emits nothing.
        while (index >= 0) {
            delay(1000L)
            emitter.emit(index.toString())
            index--
        }
    }
}
