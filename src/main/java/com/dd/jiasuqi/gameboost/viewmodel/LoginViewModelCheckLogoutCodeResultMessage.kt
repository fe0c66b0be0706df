/*
 * On the main dispatcher, passes the string to onFailed through a template, so null arrives as the
 * text "null".
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLogoutCodeResultMessage(onFailed: (String) -> Unit, string: String?) = withContext(Dispatchers.Main) {
    onFailed.invoke("$string")
}
