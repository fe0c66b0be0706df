package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Navigation destination content that emits nothing, so the route shows blank.
 */
object ComposableSingletonsMainActivityKt9 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
    }

}
