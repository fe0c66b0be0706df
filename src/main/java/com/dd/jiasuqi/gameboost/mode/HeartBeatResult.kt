package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * HeartBeatResult类用于封装服务器返回的心跳结果信息。
 * 使用@Keep注解确保该类在代码混淆后不会被删除。
 *
 * @property user_info 用户信息，包含用户的详细信息。
 * @property now_time 当前时间。
 */
@Keep
@StabilityInferred(parameters = 0)
data class HeartBeatResult(
    val user_info: LoginResultData.UserInfo?,
    val now_time: String?
)
