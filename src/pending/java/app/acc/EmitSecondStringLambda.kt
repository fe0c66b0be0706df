package app.acc

import kotlinx.coroutines.CoroutineScope

// Suspend lambda from startVpnService: pushes the value into the flow read by ReportTunnelCollector.
class EmitSecondStringLambda(private val value: String) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
        // Feeds ReportTunnelCollector; suspends until the flow accepts the value.
        logFlow.emit(value)
    }

}
