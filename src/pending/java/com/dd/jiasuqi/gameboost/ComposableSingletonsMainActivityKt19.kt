/*
 * Destination composable that calls accountDestroyPage and ignores the back stack entry it is
 * given.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.accountDestroyPage

@Composable
fun ComposableSingletonsMainActivityKt19(entry: NavBackStackEntry) {
    accountDestroyPage()
}
