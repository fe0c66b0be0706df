/*
 * Request body of two Ints, a message type and an id, with no range checks here.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ReadMsgReqData(
    val msg_type: Int,
    val id: Int
)
