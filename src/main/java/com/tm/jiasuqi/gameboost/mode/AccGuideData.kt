/*
 * Groups a game id with its list of item records. @Keep stops shrinking tools from removing or
 * renaming these snake_case properties.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AccGuideData(
    val game_id: Int,
    val item_data: List<listData>
) {
    /**
     * Each item carries its own game_id besides the outer one.
     */
    @Keep
    data class listData(
        val brand_id: Int,
        val channel: String,
        val device: String,
        val end: String,
        val extra: String,
        val game_id: Int,
        val id: Int,
        val item_name: String,
        val item_type: Int,
        val note: String,
        val os: String,
        val start: String,
        val state: Int
    )
}
