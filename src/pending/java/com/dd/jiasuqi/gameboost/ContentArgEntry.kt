/*
 * Route entry that looks up the "content" string in the back-stack entry's arguments and composes
 * nothing.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 *描述：读取 content 参数，不显示任何内容
 */
object ContentArgEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(name = "changed") Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        // Null when the entry has no arguments or no "content" key.
        val message = entry.arguments?.getString("content")
        message
    }
}
