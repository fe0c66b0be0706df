/*
 * Holds a single non-null integer delay, so it is never null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TestSpeedPart2Resp(
    val delay: Int
)
