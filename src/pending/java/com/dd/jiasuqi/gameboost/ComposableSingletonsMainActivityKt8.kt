package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.dd.jiasuqi.gameboost.ui.applySpeedList
import com.dd.jiasuqi.gameboost.ui.selectetApp

/**
 * Navigation destination that resets the shared app selection, then shows applySpeedList.
 */
object ComposableSingletonsMainActivityKt8 {
    @Composable
    fun invoke(it: NavBackStackEntry) {

        // Runs on every recomposition, so earlier selections never carry into this page.
        selectetApp.clear()
        applySpeedList()
    }

}
