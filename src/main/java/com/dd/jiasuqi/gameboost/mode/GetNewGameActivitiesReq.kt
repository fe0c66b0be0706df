/*
 * Holds a non-null list of integer ids, kept through code shrinking by @Keep.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GetNewGameActivitiesReq(
    val ids: List<Int>,
)
