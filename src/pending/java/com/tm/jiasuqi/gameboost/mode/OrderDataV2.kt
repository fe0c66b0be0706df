package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

import json.FieldName

/**
 * Every field is nullable, so parsing succeeds even when the response omits keys; check before
 * use.
 */
@Keep
data class OrderDataV2(
    val ret: String?,
    val sn: String?,
    val appId: String?,
    val nonceStr: String?,
    // Serialized under the JSON key "package", which is a reserved word in Java
    @FieldName("package")
    val pack: String?,
    val prepayId: String?,
    val sign: String?,
    val timeStamp: String?
)
