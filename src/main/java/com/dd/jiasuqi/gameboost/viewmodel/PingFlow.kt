/*
 * Emits the current TestSpeedUtil.pingStr pair every five seconds with no end, stopping only when
 * the collecting coroutine is cancelled at the delay.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.TestSpeedUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<Int, Int>>.pingFlow() {
    // 设置自动更新
    while (true) {
        emit(TestSpeedUtil.pingStr.value)
        delay(5_000)
    }
}
