/*
 * Pairs a list of ToolDataV2 entries with one integer game_id.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolDataResultV2(
    val list: List<ToolDataV2>,
    val game_id: Int,
)
