/*
 * Holds paging parameters for a column's game list, starting at page 1 with 50 entries unless
 * given.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class MoreGameListReq(val column_id: Int, val page: Int = 1, val page_size: Int = 50)
