/*
 * Discards the throwable and invokes onFailed on the main dispatcher.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal suspend fun logOutError(onFailed: () -> Unit, e: Throwable) = logOutErrorMessage(onFailed)
