package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 兑换码回复
 */
@Keep
data class CodeExchangeRespData(val info : String?, val minutes:Int = 0)
