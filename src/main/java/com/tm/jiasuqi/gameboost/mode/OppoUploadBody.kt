/*
 * Carries a single data_type integer, which defaults to 1 when not given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OppoUploadBody(
    val data_type: Int = 1
)
