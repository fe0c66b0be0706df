/*
 * Shows the configuration-failure toast for any error, whatever the scope or exception.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.toast

import kotlinx.coroutines.CoroutineScope

class SetConfigError {
    operator fun invoke(scope: CoroutineScope,e: Throwable) {
        "配置失败".toast(true)
    }
}
