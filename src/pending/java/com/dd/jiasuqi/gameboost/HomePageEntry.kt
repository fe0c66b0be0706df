/*
 * Route entry for the home screen; it ignores the back-stack entry and its arguments and composes
 * HomePage with no parameters.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.HomePage

object HomePageEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        HomePage()
    }
}
