/*
 * Shows a toast saying that the order could not be obtained.
 */
package app.boost.viewmodel

import app.util.toast
import kotlinx.coroutines.CoroutineScope

class OrderFailToast {
    suspend operator fun invoke(scope: CoroutineScope) {
        toast("获取订单失败")
    }
}
