package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

// 消息列表
@Keep
data class ActivityMsgData(
    val id: Int,  //  消息ID
    val name: String, //  消息
    val skip_type: Int, // 跳转类型
    val image: String, // 图片url
    val image_type: Int, // 图片类型
    val link_html: String, // 跳转链接
    val link_app: String, //app跳转路径
    val is_read: Int, // 是否已读
    val context: String, // 消息内容
    val create_time: String, // 创建时间
    val is_login: Int, // 是否登录可见
)
