/*
 * Holds game ids, a platform defaulting to android, and a mutable user_id.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameServerReq(
    val ids: List<Int>,
    val platform: String = "android",
    var user_id: String = "",
)
