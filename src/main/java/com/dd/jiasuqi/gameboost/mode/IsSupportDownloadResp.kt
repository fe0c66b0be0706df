package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 数据类，表示是否支持下载的响应。
 * 它包含一个整数字段，表示是否支持下载。
 *
 * @property is_support 表示是否支持下载的整数值。
 */
@Keep
@StabilityInferred(parameters = 0)
data class IsSupportDownloadResp(
    val is_support: Int
)
