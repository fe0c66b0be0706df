/*
 * Response data carrying only a remaining count, which may be null.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UseTransballRespData(val remind_count:Int?)
