/*
 * Route body that discards its back stack entry and shows SettingPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.SettingPage

@Composable
fun ComposableSingletonsMainActivityKt10(entry: NavBackStackEntry) {
    SettingPage()
}
