/*
 * Creates one remembered NavController, passes it to MainActivity, and provides it through
 * LocalNavController around NavInit.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController

@Composable
fun ComposableSingletonsMainActivityKt12() {
    val navController = rememberNavController()
    // This runs on every recomposition, but rememberNavController returns the same instance each
    // time.
    MainActivity.setAppNavController(navController)
    //使用CompositionLocalProvider保证compose树中所有页面都能访问到navController
    CompositionLocalProvider(LocalNavController provides navController) {
        NavInit()
    }
}
