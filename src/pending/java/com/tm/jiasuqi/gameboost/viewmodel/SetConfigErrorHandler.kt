/*
 * Reacts to any throwable by showing a fixed failure toast, without reading the throwable.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.showToast

internal class SetConfigErrorHandler {
    operator fun invoke(throwable: Throwable) {
        "配置失败".showToast(true)
    }
}
