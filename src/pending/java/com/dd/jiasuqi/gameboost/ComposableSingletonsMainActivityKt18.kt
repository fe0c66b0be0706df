/*
 * Route body that displays UserInfoPage and never reads any route arguments in the entry.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.UserInfoPage

@Composable
fun ComposableSingletonsMainActivityKt18(entry: NavBackStackEntry) {
    UserInfoPage()
}
