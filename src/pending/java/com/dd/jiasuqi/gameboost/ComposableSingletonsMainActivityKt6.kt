package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.SearchPage

/**
 * Navigation destination content for SearchPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt6 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
        SearchPage()
    }

}
