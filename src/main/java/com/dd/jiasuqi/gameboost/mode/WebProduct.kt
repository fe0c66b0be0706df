/*
 * Gson data model for a web product whose id, name and payment way all arrive as nullable strings.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebProduct(
    @SerializedName("id") val id: String?,
    @SerializedName("product_name") val productName: String?,
    @SerializedName("pay_way") val payWay: String?,
)
