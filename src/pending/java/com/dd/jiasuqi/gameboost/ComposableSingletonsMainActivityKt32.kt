package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.FeedBackPage

/**
 * Navigation destination content for FeedBackPage; the back stack entry argument is ignored.
 */
object ComposableSingletonsMainActivityKt32 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
        FeedBackPage()
    }

}
