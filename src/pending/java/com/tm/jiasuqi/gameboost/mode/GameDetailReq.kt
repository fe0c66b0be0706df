/*
 * Game detail request holding a changeable game_id, with platform defaulting to "android" and bt
 * to 2.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameDetailReq(
    var game_id: Int,
    val platform: String = "android",
    val bt:Int = 2,
) {

}
