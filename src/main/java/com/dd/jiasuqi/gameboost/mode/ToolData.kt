package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolData(
    val tool_type: Int?,
    val tool_title: String?, //开关名称
    val icon_url: String?, //开关icon url
    val context: String?, //语言包名
    val context2: String?, //语言包名 翻译
    val color: String?, //颜色
    val title: String? = "",
    val url: String? = "",
    val pos: Int? = -1, //位置服务端自定义
    val id: Int? = -1, //开关id
)
