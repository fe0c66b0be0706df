/*
 * Route entry for the install-finished screen; it reads the integer "id" argument and passes it to
 * FinishInstall.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.FinishInstall

object FinishInstallEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Bundle.getInt gives 0 for a missing key, and the elvis also gives 0 when arguments is
        // null.
        val id = entry.arguments?.getInt("id")?: 0
        FinishInstall(id)
    }
}
