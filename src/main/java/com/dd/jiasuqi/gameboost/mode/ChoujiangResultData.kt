/*
 * Data class holding a single nullable pos value returned to the app.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChoujiangResultData(
    val pos : Int?
)
