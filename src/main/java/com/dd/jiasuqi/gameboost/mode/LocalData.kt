package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * LocalData数据类用于封装本地数据的信息。
 * 这个类通过使用@Keep注解，确保不会被混淆，以保持其原始的属性名称和结构。
 *
 * @property id 标识符，可为空。
 * @property app_name 应用的名称，可为空。
 */
@Keep
@StabilityInferred(parameters = 0)
data class LocalData(
    val id: Int?,
    val app_name: String?
)
