/*
 * Shows a toast saying the payment succeeded; the CoroutineScope receiver is unused.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.showPaySuccess() {
    "支付成功".toast()
}
