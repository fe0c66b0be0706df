/*
 * Carries paging values; a no-argument instance means page 1 with count 50.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ActivityMsgsReqData (
    val page: Int = 1,
    val count: Int = 50
)
