package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.loginPage

/**
 * Navigation destination content for loginPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt5 {
    @Composable
    fun invoke(it: NavBackStackEntry) {

        loginPage()
    }

}
