/*
 * Request holding a single required integer client_type, with no default value.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GetProduct(
        val client_type:Int
)
