/*
 * Route entry for the web-view screen. It reads url, showShare and hastoken from the back-stack
 * arguments, logs the first two, and composes WebViewPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.WebViewPage
import com.dd.jiasuqi.gameboost.util.logD

object WebViewEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(name = "changed") Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Empty string when arguments is null or the "url" key is absent.
        val url = entry.arguments?.getString("url") ?: ""
        // Only the value 1 turns a flag on: showShare = 2 or a missing key (0) both give false.
        val shareType = entry.arguments?.getInt("showShare") ?: 0
        val hastoken = entry.arguments?.getInt("hastoken") ?: 0
        logD("shareType : ${shareType}")
        logD("url :$url")
        WebViewPage(url = url, showShare = shareType == 1,hastoken == 1)
    }
}
