/*
 * Pairs a list of ToolData items with an integer id in one immutable value.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolDataResult(
    val items: List<ToolData>,
    val id: Int
)
