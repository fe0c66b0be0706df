/*
 * Route entry for the help center detail page; it reads a "type" integer and a "title" string from
 * the route arguments and composes HelperCenterDetailPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.HelperCenterDetailPage

/**
 *描述：帮助中心详情页
 */
object HelperCenterDetailEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(name = "changed") Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // The "type" argument is passed on as the page's id. It falls back to 0, and title to an
        // empty string, when arguments or the key are missing.
        val type = entry.arguments?.getInt("type") ?: 0
        val title = entry.arguments?.getString("title") ?: ""
        HelperCenterDetailPage( title = title , id = type)
    }
}
