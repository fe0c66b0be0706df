/*
 * Holds an order reply as nullable strings; Gson reads the JSON key package into pack, since
 * package is a Kotlin keyword.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderDataV2(
    val ret: String?,
    val sn: String?,
    val appId: String?,
    val nonceStr: String?,
    @SerializedName("package")
    val pack: String?,
    val prepayId: String?,
    val sign: String?,
    val timeStamp: String?

)
