/*
 * Holds one integer flag, display_act_center, which defaults to 1 when omitted.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ActivityCenterReqData (
    val display_act_center: Int = 1
)
