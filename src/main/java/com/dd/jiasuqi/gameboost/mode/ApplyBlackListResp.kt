/*
 * Wraps one String, game_pkg, kept intact through code shrinking by @Keep.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ApplyBlackListResp(val game_pkg: String)
