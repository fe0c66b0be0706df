/*
 * On a failure to create a WeChat Pay order, switches to the main dispatcher and shows
 * WechatPayOrderFailToast, whatever the throwable was.
 */
package app.boost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateWechatPayOrderErrorHandler {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) = withContext(Dispatchers.Main) {
        WechatPayOrderFailToast()(this)
    }
}
