/*
 * QA list paging parameters; defaults give page 1, 40 per page, device 20.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QAListReqData(
    val page: Int = 1,
    val page_size: Int = 40,
    val device: Int = 20
)
