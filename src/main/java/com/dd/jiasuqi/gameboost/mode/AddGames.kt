/*
 * Carries a required game id and a nullable type and status; SerializedName fixes Gson's JSON key
 * names, so renaming the properties leaves those keys unchanged.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class AddGames( @SerializedName("game_id")
                     val gameId: Int,
                     @SerializedName("type")
                     val type: String?,
                     @SerializedName("status")
                     val status: Int?
)
