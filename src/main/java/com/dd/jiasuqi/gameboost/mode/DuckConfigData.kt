/*
 * Holds one configuration record; every field is nullable, so any may be absent.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class DuckConfigData(val id : Int?, val name : String?,
val match_type : Int?,
val room_cap: Int?,
val conf: String?,
val it_explain: String?)
