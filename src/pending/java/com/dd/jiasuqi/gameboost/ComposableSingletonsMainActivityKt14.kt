/*
 * Navigation destination that renders DownloadListPage without using the back stack entry it is
 * given.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.DownloadListPage

@Composable
fun ComposableSingletonsMainActivityKt14(entry: NavBackStackEntry) {
    DownloadListPage()
}
