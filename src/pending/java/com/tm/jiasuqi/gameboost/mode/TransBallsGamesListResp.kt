/*
 * Holds one game's id, game_id, name and logo string, all non-null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsGamesListResp(
    val id: Int,
    val game_id: Int,
    val game_name: String,
    val game_logo: String
)
