/*
 * Request body listing game ids; os defaults to "android" unless given.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class gameToolReq(
        val game_id: List<Int>,
        val os: String = "android"
)
