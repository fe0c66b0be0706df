/*
 * Holds two message counts, office and activity, either of which may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class MsgNumResp(val office_num: Int?, val activity_num: Int?)
