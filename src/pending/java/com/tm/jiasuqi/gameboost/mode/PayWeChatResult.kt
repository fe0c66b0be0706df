/*
 * Gson fills Params from a reply's params object with WeChat Pay signing values; all fields are
 * nullable, so an absent key leaves null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayWeChatResult(
    @SerializedName("params")
    val params: Params?
) {
    /**
     * The JSON key package maps to pack because package is a Kotlin keyword.
     */
    @Keep
    data class Params(
        @SerializedName("appId")
        val appId: String?,
        @SerializedName("nonceStr")
        val nonceStr: String?,
        @SerializedName("package")
        val pack: String?,
        @SerializedName("prepayId")
        val prepayId: String?,
        @SerializedName("sign")
        val sign: String?,
        @SerializedName("sn")
        val sn: String?,
        @SerializedName("timeStamp")
        val timeStamp: String?
    )
}
