/*
 * Paging parameters for notices of one message type; page has no default, while page size defaults
 * to 50.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class NoticeReqData(val msg_type: Int, val page: Int, val page_size: Int = 50)
