package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 上报分享完成请求体
 *
 * @param user_id 用户id
 */
@Keep
data class ShareFinishReq(
    val user_id: String,
    val conf_id: Int
)
