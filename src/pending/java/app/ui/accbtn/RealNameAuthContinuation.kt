package app.ui.accbtn

import app.boost.viewmodel.nameAuthAction

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the real-name auth action with this scope.
 */
internal suspend fun CoroutineScope.realNameAuthContinuation() {
    // Passes this scope so the action's work is tied to the caller's lifetime.
    nameAuthAction(this)
}
