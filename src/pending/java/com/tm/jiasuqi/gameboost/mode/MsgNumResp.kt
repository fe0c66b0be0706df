/*
 * Holds two message counts; either may be null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class MsgNumResp(
    val office_num: Int?,
    val activity_num: Int?
)
