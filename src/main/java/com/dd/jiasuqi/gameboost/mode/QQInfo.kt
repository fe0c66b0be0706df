/*
 * Wraps optional QQ group and server strings; any level may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QQInfo(
    val qq: Qq?
) {
    @Keep
    data class Qq(
        val qq_group: String?,
        val qq_server: String?
    )
}
