package app.acc

import kotlinx.coroutines.CoroutineScope

// Suspend lambda from startVpnService: collects the tunnel report flow, swallowing any failure.
class ReportTunnelFlowLambda : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
        runCatching{
            // runCatching stops a collector failure from reaching the launching scope.
            logFlow.collect(ReportTunnelCollector())
        }
    }

}
