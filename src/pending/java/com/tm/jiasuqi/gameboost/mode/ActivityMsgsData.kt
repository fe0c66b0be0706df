package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * Message list item; all fields are non-null in Kotlin, but the JSON decoder used may leave absent
 * fields null.
 */
@Keep
data class ActivityMsgsData (
    val id: Int, // 消息ID
    val name: String, // 消息名称
    val skip_type: Int, // 跳转
    val image: String, // 图片
    val image_type: Int, // 图片类型
    val link_html: String, // 跳转指定H5链接
    val link_app: String, // 跳转APP内指定界面
    val is_read: Int,
    val context: String, // 消息内容
    val create_time: String, // 时间
    val is_login: Int
)
