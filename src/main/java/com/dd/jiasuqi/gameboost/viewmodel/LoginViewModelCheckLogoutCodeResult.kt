/*
 * Forwards the result string unchanged to the main-thread failure-message helper.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal suspend fun checkLogoutCodeResult(onFailed: (String) -> Unit, string: String?) =
    checkLogoutCodeResultMessage(onFailed, string)
