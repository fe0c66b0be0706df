package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UploadIpReq(
    val game_id: Int,
    val ip: String
)
