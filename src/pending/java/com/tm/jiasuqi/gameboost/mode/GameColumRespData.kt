/*
 * Groups a list of ServerData games under an id, an optional title and show_type.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameColumRespData(
    val id: Int,
    val title: String? = "",
    val games: List<ServerData>,
    val show_type: Int,
)
