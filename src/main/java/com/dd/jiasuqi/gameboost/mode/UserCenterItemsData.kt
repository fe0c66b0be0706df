/*
 * One user-center entry with an icon, name, route and click callback, plus mutable hasRed and
 * needLogin flags.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UserCenterItemsData(
    val icon: Int,
    val name: String,
    val route: String = "",
    var hasRed: Boolean = false,
    var needLogin: Boolean = false,
    val clickAction: () -> Unit = {},
)
