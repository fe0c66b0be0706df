/*
 * Wraps one required game_id integer with no default, so every caller must supply it.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AimConfigReqData (
    val game_id: Int
)
