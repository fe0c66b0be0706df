/*
 * After a failed order, switches to the main dispatcher and shows OrderFailToast there.
 */
package app.boost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderFailureHandler {
    suspend operator fun invoke(scope: CoroutineScope, message: String) = withContext(Dispatchers.Main) {
        OrderFailToast()(this)
    }
}
