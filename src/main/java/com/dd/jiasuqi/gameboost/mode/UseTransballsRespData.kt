/*
 * Carries one nullable remaining count, so callers must handle null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UseTransballsRespData(
    val remind_count: Int?,
)
