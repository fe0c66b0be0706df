/*
 * Wraps optional group and server strings; the nested Qq and each of its fields may be null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QQInfo(val qq: Qq?) {
    @Keep
    data class Qq(val qq_group: String?, val qq_server: String?)
}
