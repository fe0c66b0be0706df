/*
 * Request body carrying a non-nullable list of integer ids.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GetNewGameActivitiesReq(
    val ids: List<Int>
)
