package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 开启/关闭 VIP时长开关
 *
 * @param switch_state 状态
 */
@Keep
data class SwitchVipTimeReqData(
    val switch_state: Int
)
