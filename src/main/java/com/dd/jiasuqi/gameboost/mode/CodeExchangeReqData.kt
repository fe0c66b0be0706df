/*
 * Code-exchange request; user_account defaults to UserInfo.userId, read each time an instance is
 * built.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.dd.jiasuqi.gameboost.user.UserInfo

@Keep
data class CodeExchangeReqData(
    val card_code: String?,
    val from_type: Int = 2,
    val user_account: String = UserInfo.userId
)
