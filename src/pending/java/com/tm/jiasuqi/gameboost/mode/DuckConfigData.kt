/*
 * Describes one game's configuration; every field is nullable, and conf holds JSON text.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class DuckConfigData(
    val id: Int?,
    val name: String?,     // 游戏全名
    val match_type: Int?,
    val room_cap: Int?,
    val conf: String?,  //  动态配置（json ）
    val it_explain: String?, //IT配置说明
)
