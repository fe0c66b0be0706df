/*
 * Problem list and its total count, mapped by Gson through the SerializedName keys; both fields
 * may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommonProblemData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("list")
    val list: List<Problem>?
) {
    /**
     * Single problem entry; article has no SerializedName, so Gson matches it by its own name.
     */
    @Keep
    data class Problem(
        val article: String? = "",
        @SerializedName("id")
        val id: Int? = 1,
        @SerializedName("title")
        val title: String? = ""
    )
}
