/*
 * Request pairing a phone number with a code; both fields are mutable.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CheckLogoutCodeReq(
    var phone: String,
    var code: String
)
