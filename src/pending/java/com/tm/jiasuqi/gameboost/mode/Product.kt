/*
 * Describes one product. Prices, discount and name bind through @SerializedName, while the four
 * var fields (hours, description, discount text, days shown) bind by their own names and stay
 * editable.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Product(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("origin_price")
    val originPrice: Float?,
    @SerializedName("product_discount")
    val productDiscount: String?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("product_price")
    val productPrice: Float,
    var expired_time_hours:Int, //時間長度(小時)
    var product_desc: String,//簡單描述
    var discount_text: String,//折扣文案
    var day: Int, //顯示天數
)
