/*
 * Composable route body with the same shape: it takes a back stack entry, leaves it unread and
 * emits no UI.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun ComposableSingletonsMainActivityKt17(entry: NavBackStackEntry) {
    // This destination renders nothing
}
