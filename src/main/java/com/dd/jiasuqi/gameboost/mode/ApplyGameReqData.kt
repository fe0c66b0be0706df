/*
 * Request body that holds a list of games, each given by name and pkg.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 申请游戏列表的请求体
 */
@Keep
data class ApplyGameReqData(
    val games: List<Games>
) {
    @Keep
    data class Games(
        val name: String,
        val pkg: String
    )
}
