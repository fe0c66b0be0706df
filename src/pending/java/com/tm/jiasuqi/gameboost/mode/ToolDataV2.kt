/*
 * Holds one tool entry whose fields are all nullable; the first five have no default.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * Omitted optional strings default to empty, and omitted integers default to -1.
 */
@Keep
data class ToolDataV2(
    val tool_type: Int?,
    val icon_list: String?,
    val language: String?,
    val tool_name: String?,
    val title: String?,
    val sourceCof: String? = "",
    val sinicizedCof: String? = "",
    val game_path: String? = "",
    val game_path_uri: String? = "",
    val work_url: String? = "",
    val param: String? = "",
    val jump_type: Int? = -1,
    val game_id: Int? = -1,
)
