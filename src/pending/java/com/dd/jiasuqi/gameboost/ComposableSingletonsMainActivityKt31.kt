package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.AboutPage

/**
 * Navigation destination content for AboutPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt31 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
        AboutPage()
    }

}
