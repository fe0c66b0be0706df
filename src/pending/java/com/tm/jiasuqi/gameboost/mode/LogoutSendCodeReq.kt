/*
 * Holds phone, ticket and randstr strings, all var and so reassignable.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class LogoutSendCodeReq (
    var phone : String,
    var ticket: String,
    var randstr: String
)
