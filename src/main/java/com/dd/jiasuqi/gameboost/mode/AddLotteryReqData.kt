/*
 * Wraps a single required Int, source_type, with no default value.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class AddLotteryReqData(
    val source_type: Int
)
