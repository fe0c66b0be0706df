package app.boost.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the PUBG gift request; it does nothing.
 */
class PubgGiftFetcher {
    /**
     * This completes immediately, and awaiting it yields no gift data.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
