package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

// 注释: 这个数据类用于映射接口返回的数据
@Keep
@StabilityInferred(parameters = 0)
data class IpListResp(
    val ip: List<String>
)
