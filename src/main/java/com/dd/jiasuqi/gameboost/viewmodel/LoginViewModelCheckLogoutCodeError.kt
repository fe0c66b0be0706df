/*
 * Ignores the throwable and reports a fixed network-error message through onFailed.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal suspend fun checkLogoutCodeError(onFailed: (String) -> Unit, e: Throwable) =
    checkLogoutCodeErrorMessage(onFailed)
