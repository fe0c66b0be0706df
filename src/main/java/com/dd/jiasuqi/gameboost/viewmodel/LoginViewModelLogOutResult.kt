/*
 * Drops the result string and runs onFailed on the main dispatcher.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal suspend fun logOutResult(onFailed: () -> Unit, string: String?) = logOutResultMessage(onFailed)
