/*
 * Wraps one Int, game_id; @Keep stops code shrinking from renaming or removing it.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AimConfigReqData(val game_id: Int)
