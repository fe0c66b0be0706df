/*
 * Route body that takes a back stack entry, leaves it unread, and shows ActivityCenterPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.ActivityCenterPage

@Composable
fun ComposableSingletonsMainActivityKt13(entry: NavBackStackEntry) {
    ActivityCenterPage()
}
