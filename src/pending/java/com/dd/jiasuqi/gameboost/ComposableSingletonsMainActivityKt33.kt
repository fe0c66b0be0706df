package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.AimSettingPage

/**
 * Navigation destination content for AimSettingPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt33 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
        AimSettingPage()

    }

}
