/*
 * Holds one report's eleven values immutably; the data class supplies equality, copy and toString
 * over all of them.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ReportData(val access_type: Int, val direction: Int, val dstip: String, val host: String, val host_addrs: List<String>, val isdns: Boolean, val isicmp: Boolean, val prototype: String, val game_id: String, val server_id: String, val pkg: String)
