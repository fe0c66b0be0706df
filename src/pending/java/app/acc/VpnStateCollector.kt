package app.acc

import kotlinx.coroutines.flow.FlowCollector

// Updates the connecting progress, or cancels the acceleration job once progress is complete.
class VpnStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Progress is dataState over 1000; for example, 450 shows as 0.45.
        if (!record() && dataState<1000f && uState.value!=ConnectState.Connected) {
            uState.value= ConnectState.Connecting(dataState/1000f)
        } else {
            try{acceleration?.cancel()}catch (e:Throwable){}
        }
        // A full progress of 1000 or more always cancels the job, whatever the state.
        if (dataState>=1000f) try{acceleration?.cancel()}catch (e:Throwable){}
    }

}
