/*
 * Route entry for the list screen; the integer "id" argument is read under the name type and
 * passed to MoreListPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.MoreListPage

object MoreListEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // 0 when arguments is null or the "id" key is missing.
        val type = entry.arguments?.getInt("id")?: 0
        MoreListPage(type)
    }
}
