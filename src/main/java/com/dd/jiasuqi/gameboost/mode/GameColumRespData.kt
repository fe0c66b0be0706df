/*
 * Holds one column: an id, a title, a show_type and a list of ServerData games; only title is
 * nullable.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameColumRespData(val id: Int,
                             val title: String? = "",
                             val games : List<ServerData>,
                             val show_type: Int)
