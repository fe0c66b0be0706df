/*
 * Holds a message type and a page number, with page_size defaulting to 50.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class NoticeReqData(
    val msg_type: Int,
    val page: Int,
    val page_size: Int = 50,
)
