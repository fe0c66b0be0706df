/*
 * Maps Kotlin names to snake_case JSON keys through Gson; only gameId is non-null, type and status
 * may be null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddGames(
    @SerializedName("game_id") val gameId: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("status") val status: Int?,
)
