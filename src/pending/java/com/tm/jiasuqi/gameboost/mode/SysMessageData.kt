/*
 * Gson-mapped page of system messages: @SerializedName ties each property to its snake_case JSON
 * key, and every top-level field is nullable so absent keys leave null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 系统消息
 *
 * @param count 消息数
 * @param list 消息列表
 * @param sumPage 页面数
 */
@Keep
data class SysMessageData(
    @SerializedName("count") val count: Int?,
    @SerializedName("list") val list: List<Msg>?,
    @SerializedName("sum_page") val sumPage: Int?,
) {

    /**
     * Only isRead is a var, so read state can be changed in place; banner_image has no annotation
     * or default and is matched by its own name.
     */
    @Keep
    data class Msg(
        @SerializedName("context") val context: String? = null,
        @SerializedName("create_at") val createAt: String? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("img") val img: String? = null,
        @SerializedName("is_delete") val isDelete: Int? = null,
        @SerializedName("is_read") var isRead: Int? = null,
        @SerializedName("status") val status: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("update_at") val updateAt: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("notice_type") val type: Int? = null,
        val banner_image: String
    )
}
