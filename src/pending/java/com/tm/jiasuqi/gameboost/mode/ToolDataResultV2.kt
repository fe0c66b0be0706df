/*
 * Groups a list of ToolDataV2 entries under one integer game_id.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolDataResultV2(
    val list: List<ToolDataV2>,
    val game_id: Int
)
