package app.acc

import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(val onStart: () -> Unit, val onValue: (Int) -> Unit) :
    FlowCollector<Int> {
    /**
     * Zero calls onStart before onValue, so both run for that value.
     */
    override suspend fun emit(value: Int) {
        // A value of zero also triggers the start action
        if (value == 0) onStart()
        onValue(value)
    }
}
