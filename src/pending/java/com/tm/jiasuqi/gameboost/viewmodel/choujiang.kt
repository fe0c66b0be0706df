/*
 * Suspending CoroutineScope extension with an empty body, so calling it returns immediately.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.choujiang() {

}
