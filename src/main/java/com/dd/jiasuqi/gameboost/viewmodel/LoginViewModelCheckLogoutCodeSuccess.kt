/*
 * Ignores the payload and runs onLogOut on the main dispatcher.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal suspend fun checkLogoutCodeSuccess(onLogOut: () -> Unit, any: Any?) =
    checkLogoutCodeLogOut(onLogOut)
