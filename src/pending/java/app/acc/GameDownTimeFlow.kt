/*
 * Emits 3, 2, 1, 0 to the collector, waiting one second after each value.
 */
package app.acc

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GameDownTimeFlow {
    suspend operator fun invoke(flowCollector: FlowCollector<Int>) {
        for (i in 3 downTo 0) {
            flowCollector.emit(i)
            // The pause also follows the final 0, so a full run lasts about four seconds.
            delay(1000L)
        }
    }
}
