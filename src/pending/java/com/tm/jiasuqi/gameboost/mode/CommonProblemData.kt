/*
 * Problem-list reply with a nullable count and a nullable list whose entries may also be null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 常见问题回复
 */
@Keep
data class CommonProblemData(@SerializedName("count") val count: Int?, @SerializedName("list") val list: List<Problem?>?) {
    /**
     * Nested entry type in which every field is nullable.
     */
    @Keep
    data class Problem(val article: String? = "", @SerializedName("id") val id: Int? = 1, @SerializedName("title") val title: String? = "")
}
