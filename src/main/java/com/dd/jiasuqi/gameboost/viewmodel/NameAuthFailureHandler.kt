/*
 * Calls the given error callback once with a fixed "authentication failed" message.
 */
package com.dd.jiasuqi.gameboost.viewmodel

private suspend fun nameAuthFailureHandler(onErrorAction: ((String?) -> Unit)) {
    onErrorAction("认证失败")
}
