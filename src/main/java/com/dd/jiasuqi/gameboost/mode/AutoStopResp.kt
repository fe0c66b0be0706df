package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 会员自动停用的返回结果
 */
@Keep
data class AutoStopResp(
    val time: String
)
