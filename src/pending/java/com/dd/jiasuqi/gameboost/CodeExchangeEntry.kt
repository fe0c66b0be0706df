/*
 * Route entry for the code exchange screen; it takes no route arguments and composes
 * CodeExchangePage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.CodeExchangePage

/**
 * Has the same three-parameter shape as the other entry objects, so it can be passed wherever such
 * a function is expected.
 */
object CodeExchangeEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        CodeExchangePage()
    }
}
