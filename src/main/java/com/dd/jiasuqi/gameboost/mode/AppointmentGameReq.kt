package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 预约游戏的请求参数
 */
@Keep
data class AppointmentGameReq (
    val platform: String = "android",
    val page: Int?,
    val page_size: Int? = 50
)
