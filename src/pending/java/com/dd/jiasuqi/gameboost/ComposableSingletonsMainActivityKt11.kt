/*
 * Route body that ignores its back stack entry and renders MsgDetailPage with no arguments.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.MsgDetailPage

@Composable
fun ComposableSingletonsMainActivityKt11(entry: NavBackStackEntry) {
    MsgDetailPage()
}
