/*
 * Holds one game's record: identifiers, display strings, integer settings for type, status and
 * streams, and a required server list; only game_version is optional and defaults to null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GameInfoData (
    val game_id: Int,
    val game_name: String,
    val game_package: String,
    val game_icon: String,
    val game_type: Int,
    val home_type: Int,
    val game_status: Int,
    val domain_confuse: Int,
    val up_stream: Int,
    val down_stream: Int,
    val udp_size: Int,
    val node_priority: Int,
    val servers: List<ServerData.Server>,
    val game_version: GameVersion? = null
)
