/*
 * Click handler bound to one ServerData item that navigates to "gameDetails/{game_id}" with
 * HotGamesListSingleTop, so a matching destination already on top is reused.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.mode.ServerData

class HotGameDetailsClick(private val navController: NavHostController, private val item: ServerData) : () -> Unit {
    override fun invoke() {
        navController.navigate("gameDetails/${item.game_id}", HotGamesListSingleTop)
    }
}
