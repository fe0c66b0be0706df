/*
 * Pairs a list of ToolData entries with a single integer id.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolDataResult(
    val items: List<ToolData>,
    val id: Int,
)
