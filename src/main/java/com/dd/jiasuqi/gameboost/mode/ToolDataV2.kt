/*
 * Holds one tool entry with its type, icon, language, names and optional jump details.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * When omitted, the trailing string fields default to empty strings and jump_type and game_id
 * default to -1.
 */
@Keep
data class ToolDataV2(
    val tool_type: Int?,
    val icon_list: String?,
    val language: String?,
    val tool_name: String?,
    val title: String?,
    val sourceCof: String? = "", //简体
    val sinicizedCof: String? = "", //繁体
    val game_path: String? = "", //游戏包名
    val game_path_uri: String? = "", //游戏uri
    val work_url: String? = "", //工单链接
    val param: String? = "", //跳转原目标附加参数
    val jump_type: Int? = -1, //跳转类型
    val game_id: Int? = -1,
)
