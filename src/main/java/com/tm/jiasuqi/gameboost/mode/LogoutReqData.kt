/*
 * Wraps one non-null code string; @Keep preserves it through code shrinking.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class LogoutReqData(
    val code: String,
)
