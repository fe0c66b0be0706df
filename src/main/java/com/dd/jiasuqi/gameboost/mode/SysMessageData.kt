/*
 * Describes a page of system messages in JSON form, holding the count, a list of nested Msg
 * entries and sumPage, each tied to its JSON key by @SerializedName.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SysMessageData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("list")
    val list: List<Msg>?,
    @SerializedName("sum_page")
    val sumPage: Int?
) {
    /**
     * JSON key notice_type fills type; isRead is the only var, so it can be changed after parsing;
     * banner_image is the only non-null field without a default.
     */
    @Keep
    data class Msg(
        @SerializedName("context")
        val context: String? = null,
        @SerializedName("create_at")
        val createAt: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("img")
        val img: String? = null,
        @SerializedName("is_delete")
        val isDelete: Int? = null,
        @SerializedName("is_read")
        var isRead: Int? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("update_at")
        val updateAt: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("notice_type")
        val type: Int? = null,
        val banner_image: String
    )
}
