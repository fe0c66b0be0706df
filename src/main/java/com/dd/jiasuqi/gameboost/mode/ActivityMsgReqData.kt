package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

// 获取消息列表
@Keep
data class ActivityMsgReqData(
    val page: Int = 1,
    val count: Int = 50
)
