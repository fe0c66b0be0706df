package app.boost.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the lottery count request; it does nothing.
 */
class LotteryCountFetcher {
    /**
     * This returns at once and never touches the scope, so awaiting it costs nothing.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
