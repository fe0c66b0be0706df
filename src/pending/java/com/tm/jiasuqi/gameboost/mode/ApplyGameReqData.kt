/*
 * Groups games into one list, each entry pairing a name with a package.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

//申请游戏入库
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
