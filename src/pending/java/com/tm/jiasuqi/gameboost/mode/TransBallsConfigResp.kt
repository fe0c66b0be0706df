/*
 * Holds two integer ids, init and target language strings, and an integer is_gray, all non-null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TransBallsConfigResp(
    val id: Int,
    val android_game_id: Int,
    val init_language: String,
    val target_language: String,
    val is_gray: Int
)
