package app.boost.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the share info request; it does nothing.
 */
class ShareInfoFetcher {
    /**
     * This finishes immediately; no share info is fetched or stored here.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
