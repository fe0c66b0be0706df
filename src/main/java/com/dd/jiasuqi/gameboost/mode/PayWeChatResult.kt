/*
 * Models a reply whose only field is a nullable params object, so callers must null-check before
 * reading it; Params holds the same strings as OrderDataV2 except ret.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayWeChatResult(
    @SerializedName("params")
    val params: Params?
) {
    /**
     * Each field names its JSON key explicitly; only pack differs from its key, which is package.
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
