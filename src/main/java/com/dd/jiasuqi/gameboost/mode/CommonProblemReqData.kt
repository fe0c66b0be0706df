/*
 * Request for problems by id, defaulting to page 1, 40 entries, device 20.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CommonProblemReqData(
    val id: Int,
    val device: Int? = 20,
    val page: Int = 1,
    val page_size: Int = 40
)
