/*
 * Paging request whose defaults ask for page 1 with page_size 200.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChargeHistoryReqData(val page: Int = 1, val page_size: Int = 200)
