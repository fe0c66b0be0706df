/*
 * Holds a boolean new_reply flag together with an error message string.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class IssueCheckResultData(
    val new_reply: Boolean,
    val err_msg: String
)
