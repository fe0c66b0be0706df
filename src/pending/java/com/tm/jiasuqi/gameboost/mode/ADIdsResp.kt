/*
 * Describes an ad entry with its list of sources. Each source holds a mutable isChoose flag that
 * is false by default.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ADIdsResp(
    val id: Int,
    val os: String,
    val status: Int,
    val ad_name: Int,
    val ad_type: Int,
    val ad_id: String,
    val source: List<AdSource>,
) {

    @Keep
    data class AdSource(
        val ad_source: Int,
        val ad_id: String,
        var isChoose: Boolean = false
    )
}
