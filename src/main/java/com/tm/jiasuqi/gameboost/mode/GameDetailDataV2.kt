package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameDetailDataV2(
    val android_game_id: Int,//安卓游戏ID
    val android_game_name: String,//安卓游戏名称
    val company: String, //开发商
    val create_time: String,//创建时间
    val description: String, //游戏描述
    val download: String,
    val id: Int, //游戏ID
    val ios_game_id: Int, //苹果游戏ID
    val screenshot: List<String>, //游戏截图
    val star: Double?, //游戏评分
    val tags: List<String>, //游戏标签
    val related_games: List<RelatedGameData>, //关联游戏列表
    val game_id:Int, //游戏ID
    val game_name: String, //游戏名称
    val logo_url: String, //游戏Logo地址
    val cover_url: String, //游戏封面地址
    val pkg_id: String, //游戏包名
) {
    /**
     * Kept for the same reason as the outer class, because nested list items are mapped by name
     * too.
     */
    @Keep
    data class RelatedGameData(
        val game_id: Int,//游戏ID
        val game_name: String,//游戏名称
        val logo_url: String,//游戏Logo地址
    )
}
