/*
 * Request body whose server_id, game_id and bt default to 1, 1 and 2.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class VisitCtrStrReq(
        val server_id: Int = 1,
        val game_id: Int = 1,
        val bt:Int = 2
)
