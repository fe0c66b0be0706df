/*
 * Paging parameters whose defaults, page 1 and count 50, apply when arguments are omitted.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ActivityMsgsReqData(val page: Int =1, val  count:Int = 50)
{
}
