package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.AccelerateView

/**
 * Navigation destination content for AccelerateView; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt4 {
    @Composable
    fun invoke(it: NavBackStackEntry) {

        AccelerateView()
    }

}
