/*
 * Groups one game's detail data: a nested GameDetails record of description, company, group and
 * cover fields, plus optional server info, tool and activity lists. VisitControlItems is declared
 * alongside but not referenced by these fields.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * game_detail is the only property without a default or null allowance, so every construction must
 * supply it.
 */
@Keep
data class GameDetailResp(
    var game_info: ServerData? = null,
    val game_detail: GameDetails,
    var toolData: List<ToolDataV2>? = null,
    var activityList: List<ToolData>? = null
) {
    @Keep
    data class GameDetails(
        val game_desc: String,
        val company_name: String,
        val qq_group: String,
        val qq_group_key: String,
        val cover_type: Int,
        val cover_url: String
    )

    @Keep
    data class VisitControlItems(
        val d_type: Int,
        val data: String,
        val port: Int,
        val newdata: String,
        val newport: Int,
        val all_game: Int,
        val v_type: Int,
        val cp: Int,
        val bt: String
    )
}
