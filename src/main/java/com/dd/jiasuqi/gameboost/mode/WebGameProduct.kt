/*
 * Gson data model for one web game product, carrying product and model ids, price, name and
 * payment way, all nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebGameProduct(
    @SerializedName("product_id")
    val productId: Int?,
    @SerializedName("model_id")
    val modelId: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("pay_way")
    val payWay: Int?,
)
