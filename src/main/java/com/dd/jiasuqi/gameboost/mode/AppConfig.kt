package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

// 配置键列表
@Keep
data class AppConfig(val keys: List<String>)
