/*
 * Destination composable that shows HelperCenterPage and passes nothing from its back stack entry.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.HelperCenterPage

@Composable
fun ComposableSingletonsMainActivityKt15(entry: NavBackStackEntry) {
    HelperCenterPage()
}
