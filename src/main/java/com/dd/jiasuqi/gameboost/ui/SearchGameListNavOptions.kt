/*
 * Sets launchSingleTop, so navigating to the destination already on top reuses that entry.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

object SearchGameListNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
