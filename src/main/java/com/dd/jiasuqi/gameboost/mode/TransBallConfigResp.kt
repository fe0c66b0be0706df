/*
 * Config response pairing an android game id with initial and target language strings and an
 * is_gray integer.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallConfigResp(
    val id: Int,
    val android_game_id: Int,
    val init_language: String,
    val target_language: String,
    val is_gray: Int
)
