package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.launchPage

/**
 * Navigation destination content for launchPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt30 {
    @Composable
    fun invoke(it: NavBackStackEntry) {

        launchPage()
    }

}
