package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.MsgPage

/**
 * Navigation destination content for MsgPage; the back stack entry is ignored.
 */
object ComposableSingletonsMainActivityKt7 {
    @Composable
    fun invoke(it: NavBackStackEntry) {
        MsgPage()
    }

}
