/*
 * Code-exchange response carrying nullable info text and a minutes count defaulting to 0.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class CodeExchangeRespData(
    val info: String?,
    val minutes: Int = 0
)
