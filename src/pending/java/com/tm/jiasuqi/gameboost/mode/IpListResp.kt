/*
 * Carries a non-null list of IP address strings under ip.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class IpListResp(
    val ip: List<String>,
)
