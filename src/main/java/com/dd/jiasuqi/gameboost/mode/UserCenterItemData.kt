/*
 * One user-center entry: icon, name, route, click action, and mutable hasRed and needLogin flags.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UserCenterItemData(
    val icon: Int,
    val name: String,
    val route: String = "",
    var hasRed: Boolean = false,
    var needLogin: Boolean = false,
    val clickAction: () -> Unit = {},
)
