/*
 * Speed-test reply carrying a single non-null integer delay value.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class TestSpeedPart2Resp(val delay: Int)
