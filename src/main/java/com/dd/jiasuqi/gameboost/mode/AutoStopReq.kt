package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 会员自动停用的请求参数
 */
@Keep
data class AutoStopReq(
    val time: String,
    val op_type: Int
)
