package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsConfigResp(
        val id: Int,
        val android_game_id: Int,
        val init_language: String,
        val target_language: String,
        val is_gray: Int,
)
