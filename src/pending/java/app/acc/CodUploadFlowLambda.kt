package app.acc

import kotlinx.coroutines.CoroutineScope

// Suspend lambda from startVpnService: collects the upload flow for the whole session.
class CodUploadFlowLambda : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(p1: CoroutineScope) {
        // Suspends for as long as the flow runs; each value goes to a new collector.
        logs.collect(CodUploadCollector())
    }

}
