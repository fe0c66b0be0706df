/*
 * Records a splash tracking event with the error message, then calls downTimeFinsh so startup goes
 * on.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent

internal suspend fun handleOpenAdFailure(error: Throwable, downTimeFinsh: () -> Unit) {
    //发生异常后直接进入主页
    addBuriedPointEvent(
        "splash",
        "获取广告接口异常 直接进入app",
        error.message.toString()
    )
    downTimeFinsh()
}
