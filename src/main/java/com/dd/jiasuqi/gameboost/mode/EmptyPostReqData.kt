/*
 * Request body with one field q, which has a default, so it can be built with no arguments.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class EmptyPostReqData(val q: String = "")
