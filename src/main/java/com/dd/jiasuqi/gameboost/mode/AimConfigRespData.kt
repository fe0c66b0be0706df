/*
 * Wraps one String, game_icon, kept intact through code shrinking by @Keep.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AimConfigRespData(val game_icon: String)
