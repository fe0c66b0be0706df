/*
 * Holds a show flag with an integer status; @Keep preserves it under shrinking.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ShowFeedbackData(
    val show: Boolean,
    val status: Int,
)
