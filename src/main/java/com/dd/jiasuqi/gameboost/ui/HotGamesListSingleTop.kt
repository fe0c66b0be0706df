/*
 * Shared navigation options lambda that sets launchSingleTop. HotGameDetailsClick uses it when
 * opening game details.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

object HotGamesListSingleTop : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
