/*
 * Carries report values with the DNS and ICMP flags as Ints rather than Booleans, and a nullable
 * host.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ReportIdData(
    val ip: String,
    val host: String?,
    val protocol_type: Int,
    val access_type: Int,
    val is_dns: Int,
    val is_icmp: Int,
    val send_recv: Int,
    val host_addrs_size: Int,
    val host_addrs: List<String>
)
