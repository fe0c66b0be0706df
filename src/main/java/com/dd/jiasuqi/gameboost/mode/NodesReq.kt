/*
 * Requests nodes for several area servers; user_id is read from UserInfo.userId at construction,
 * game_mode defaults to 0, and both stay mutable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dd.jiasuqi.gameboost.user.UserInfo

@Keep
@StabilityInferred(parameters = 0)
data class NodesReq(
    val area_server_ids: List<Int>,
    var user_id: String = UserInfo.userId,
    var game_mode: Int = 0
)
