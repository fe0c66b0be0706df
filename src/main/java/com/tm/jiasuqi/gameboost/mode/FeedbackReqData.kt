/*
 * Pairs an integer score with a free-text remark in one immutable value.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class FeedbackReqData(val score: Int, val remark: String)
