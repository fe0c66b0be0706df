/*
 * Adapts a no-argument action into a suspending handler that receives a flow collector and a
 * throwable.
 */
package app.acc

import kotlinx.coroutines.flow.FlowCollector

class OnErrorAction(val action: () -> Unit) :
    suspend FlowCollector<Int>.(Throwable) -> Unit {
    /**
     * Ignores both the collector and the cause, and emits no value.
     */
    override suspend fun invoke(collector: FlowCollector<Int>, cause: Throwable) {
        action()
    }
}
