/*
 * Sets launchSingleTop, so navigating again to the destination on top reuses it rather than
 * stacking a copy.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

object ContextSingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
        }
    }
}
