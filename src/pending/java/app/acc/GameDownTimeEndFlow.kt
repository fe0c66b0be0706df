/*
 * Calls onEnd with 3 and emits nothing to the collector it receives.
 */
package app.acc

import kotlinx.coroutines.flow.FlowCollector

class GameDownTimeEndFlow(private val onEnd: (Int) -> Unit) {
    suspend operator fun invoke(flowCollector: FlowCollector<Int>) {
        onEnd(3)
    }
}
