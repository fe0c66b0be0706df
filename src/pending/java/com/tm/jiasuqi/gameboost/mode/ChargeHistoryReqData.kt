/*
 * Paging request for charge history. Its defaults ask for page 1 with 50 entries.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChargeHistoryReqData(
    val page: Int = 1,
    val page_size: Int = 50,
)
