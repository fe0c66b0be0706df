/*
 * FAQ list request parameters; by default it asks for page 1 with 40 items per page.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class FAQListReqData(
    val page: Int = 1,
    val page_size: Int = 40,
    val device: Int = 20
)
