/*
 * Route body that renders accStopPage and leaves its back stack entry parameter unused.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.accStopPage

@Composable
fun ComposableSingletonsMainActivityKt2(entry: NavBackStackEntry) {
    accStopPage()
}
