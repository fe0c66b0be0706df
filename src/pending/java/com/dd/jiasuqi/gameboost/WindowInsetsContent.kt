/*
 * Composes DDThemeContent inside a window-insets provider, calling it directly as a function with
 * the current composer and a changed mask of 0.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.google.accompanist.insets.ProvideWindowInsets

object WindowInsetsContent : Function2<@ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        ProvideWindowInsets {
            // DDThemeContent sets up its own insets provider inside DDTheme, so insets providers
            // are nested along this path.
            DDThemeContent(currentComposer, 0)
        }
    }
}
