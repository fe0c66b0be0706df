/*
 * Holds one product's id, name, prices, discount, expiry hours and description; only the annotated
 * fields are nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds the camelCase properties to snake_case keys.
 */
@Keep
data class Product(
    @SerializedName("id") val id: Int?,
    @SerializedName("origin_price") val originPrice: Float?,
    @SerializedName("product_discount") val productDiscount: String?,
    @SerializedName("product_name") val productName: String?,
    @SerializedName("product_price") val productPrice: Float?,
    var expired_time_hours: Int,
    var product_desc: String
)
