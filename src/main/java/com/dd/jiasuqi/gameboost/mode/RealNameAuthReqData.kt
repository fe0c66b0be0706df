/*
 * Holds a card number and real name as one immutable request value under @Keep.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class RealNameAuthReqData(
    val card_no: String,
    val real_name: String
)
