package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsGamesListReq(val platform_type: Int = 1)
