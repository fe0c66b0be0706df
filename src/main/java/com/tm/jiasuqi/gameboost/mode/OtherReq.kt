/*
 * Carries one other string, which defaults to "wx" when not given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class OtherReq(
    val other: String = "wx"
)
