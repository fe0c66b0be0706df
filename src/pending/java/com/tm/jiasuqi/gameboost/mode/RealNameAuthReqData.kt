/*
 * Request body carrying a card number and a real name as plain strings that this class leaves
 * unchecked.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class RealNameAuthReqData(
    val card_no: String,
    val real_name: String
)
