/*
 * Wraps a single game package string, game_pkg, whose name @Keep preserves.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ApplyBlackListResp(
    val game_pkg: String
)
