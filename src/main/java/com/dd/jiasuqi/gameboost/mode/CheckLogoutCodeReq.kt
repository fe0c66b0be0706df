/*
 * Request carrying a phone and a code, both declared as mutable var fields.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CheckLogoutCodeReq(
    var phone: String,
    var code: String,
)
