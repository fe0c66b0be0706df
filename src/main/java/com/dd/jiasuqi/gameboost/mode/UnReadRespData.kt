package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UnReadRespData(
    val office_num:Int = 0,
    val activity_num:Int = 0
)
