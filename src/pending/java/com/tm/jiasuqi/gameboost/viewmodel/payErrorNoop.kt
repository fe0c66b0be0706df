/*
 * Empty CoroutineScope extension on the payment-error path; calling it does nothing.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.payErrorNoop() {

}
