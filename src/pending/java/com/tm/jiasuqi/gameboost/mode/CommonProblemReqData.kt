package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 常见问题请求体
 */
@Keep
data class CommonProblemReqData(
    val id: Int, val device: Int? = 20, val page: Int = 1, val page_size: Int = 40)
