/*
 * Models one game's detail response: required descriptive details plus optional server data and
 * optional tool and activity lists, each defaulting to null, with nested records for visit-control
 * entries and description text.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GameDetailResp (
    var game_info:ServerData?=null,
    val game_detail: GameDetails,
    var toolData: List<ToolDataV2>?=null,
    var activityList: List<ToolDataV2>?=null
){
    /**
     * Every one of the ten fields is required, since none is nullable or has a default, so
     * building an instance needs all of them.
     */
    @Keep
    @StabilityInferred(parameters = 0)
     data class VisitControlItems(
        val d_type: Int,
        val data: String,
        val port: Int,
        val newdata: String,
        val newport: Int,
        val all_game: Int,
        val group_ids: List<Int>,
        val v_type: Int,
        val cp: Int,
        val bt: String
    )
    @Keep
    data class GameDetails(
        val game_desc: String,
        val company_name: String,
        val qq_group: String,
        val qq_group_key: String,
        val cover_type: Int,
        val cover_url: String
    )
}
