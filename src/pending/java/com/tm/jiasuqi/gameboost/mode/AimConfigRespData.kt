/*
 * Holds a single game_icon string, declared non-null and given no default.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AimConfigRespData (
    val game_icon: String
)
