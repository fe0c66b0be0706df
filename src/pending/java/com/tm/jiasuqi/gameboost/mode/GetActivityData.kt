/*
 * Wraps a nullable list of activity entries, so callers must handle a null list as well as an
 * empty one.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GetActivityData(
    val list: List<Data>?
) {
    /**
     * All properties are nullable with defaults of empty string or 0, except act_state, which
     * defaults to 1; only skip_type and act_state are mutable.
     */
    @Keep
    data class Data(
        val android_version: String? = "",
        val begin_time: String? = "",
        val channel: String? = "",
        val create_date: String? = "",
        val end_time: String? = "",
        val id: Int? = 0,
        val color:String? = "",
        val img: String? = "",
        val io_version: String? = "",
        val link_app: String? = "",
        val link_html: String? = "",
        val is_login:Int ?=0,
        val os: String? = "",
        val remark: String? = "",
        val status: Int? = 0,
        val title: String? = "",
        val type: Int? = 0,
        val share_type:Int ?=0,
        val user_grade:String? = "",
        val show_num:Int?=0,
        val show_type:Int?=0,
        var skip_type:Int?=0,
        var act_state:Int? = 1
    )
}
