/*
 * Shows a toast saying the payment was cancelled; the CoroutineScope receiver is unused.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.showPayCancelled() {
    "支付取消".toast()
}
