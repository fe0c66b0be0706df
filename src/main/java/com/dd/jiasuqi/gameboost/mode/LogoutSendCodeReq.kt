package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 注销时发送验证码的请求类。
 * 这个类包含电话号码、票据和随机字符串。
 *
 * 属性:
 * - phone: 用户的电话号码。
 * - ticket: 验证过程中使用的票据。
 * - randstr: 随机字符串。
 */
@Keep
@StabilityInferred(parameters = 0)
data class LogoutSendCodeReq(
    var phone: String,
    var ticket: String,
    var randstr: String
)
