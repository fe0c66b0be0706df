/*
 * Holds a nullable list of Data entries, each describing one item with title, image, colour, time
 * window, platform and version filters, and link targets.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ActivityGetData(
    val list: List<Data>?
) {
    /**
     * Every field is nullable and has a default, so Data() needs no arguments; only skip_type is
     * var and can change after construction.
     */
    @Keep
    data class Data(
        // 安卓版本
        val android_version: String? = "",
        // 开始时间
        val begin_time: String? = "",
        val channel: String? = "",
        // 创建时间
        val create_date: String? = "",
        val end_time: String? = "",
        val id: Int? = 0,
        val color: String? = "",
        val img: String? = "",
        val io_version: String? = "",
        // 跳转第三方地址
        val link_app: String? = "",
        // 跳转h5 地址
        val link_html: String? = "",
        //是否需要登录
        val is_login: Int? = 0,
        val os: String? = "",
        val remark: String? = "",
        // 状态
        val status: Int? = 0,
        val title: String? = "",
        // 类型
        val type: Int? = 0,
        //分享类型
        val share_type: Int? = 0,
        //用户等级
        val user_grade: String? = "",
        //显示数量
        val show_num: Int? = 0,
        //跳转类型
        var skip_type: Int? = 0
    )
}
