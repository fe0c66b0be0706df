package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 数据类，表示抽奖次数及相关状态的数据结构。
 * 使用@Keep注解确保该类在代码混淆时不被移除。
 *
 * @property lottery_cnt 抽奖次数。
 * @property is_share 是否分享。
 * @property is_sign_in 是否签到。
 * @property is_speed 是否加速。
 */
@Keep
@StabilityInferred(parameters = 0)
data class LotteryTimesData(
    val lottery_cnt: Int,
    val is_share: Boolean,
    val is_sign_in: Boolean,
    val is_speed: Boolean
)
