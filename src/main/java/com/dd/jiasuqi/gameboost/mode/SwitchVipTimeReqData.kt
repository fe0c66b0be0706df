/*
 * Request body that carries one integer switch state value.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class SwitchVipTimeReqData(
    val switch_state: Int
)
