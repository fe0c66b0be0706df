/*
 * Asks for a column's game list, page 1 with 50 items by default.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class MoreGameListReq(
    val column_id: Int,
    val page: Int = 1,
    val page_size: Int = 50
)
