package app.acc

import kotlinx.coroutines.CoroutineScope

// Suspend lambda from startVpnService: pushes the value into the flow read by CodUploadCollector.
class EmitFirstStringLambda(private val value: String) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
        // Suspends until the value is taken up by the flow's collectors.
        logs.emit(value)
    }

}
