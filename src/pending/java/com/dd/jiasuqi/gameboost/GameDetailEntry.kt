/*
 * Route entry for the game detail screen; it reads the integer "id" argument and passes it to
 * GameDetail.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.GameDetail

object GameDetailEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // 0 when arguments is null; Bundle.getInt also returns 0 when the "id" key is absent.
        val id = entry.arguments?.getInt("id")?: 0
        GameDetail(id)
    }
}
