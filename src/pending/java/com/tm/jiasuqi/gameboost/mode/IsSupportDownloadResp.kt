/*
 * Holds one non-null Int, is_support, typed as Int rather than Boolean.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class IsSupportDownloadResp(
    val is_support: Int,
)
