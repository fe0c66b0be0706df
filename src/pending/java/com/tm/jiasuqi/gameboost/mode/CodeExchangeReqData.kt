package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import app.user.AppSettings

/**
 * 兑换码请求体
 */
@Keep
data class CodeExchangeReqData(val card_code : String?, val from_type:Int = 2, val user_account: String = AppSettings.instance.userId2)
