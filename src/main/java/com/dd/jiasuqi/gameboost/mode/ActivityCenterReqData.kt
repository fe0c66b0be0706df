/*
 * Single-field data class whose display_act_center defaults to 1 when omitted.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ActivityCenterReqData(val display_act_center: Int =1)
{
}
