/*
 * Applies system bar styling and the app theme. It gets a remembered system UI controller and
 * recolors the status and navigation bars after composition. It then composes DDTheme around a
 * window-insets provider.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.theme.DDTheme
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController

object DDThemeContent : Function2<@ParameterName(name = "composer") Composer?, @ParameterName(
    name = "changed"
) Int, Unit> {

    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        rememberSystemUiController().also { systemUiController ->
            SideEffect {
                // darkIcons = false asks for light icons over the transparent bar.
                systemUiController.setStatusBarColor(
                    color = Color.Transparent, darkIcons = false
                )
                systemUiController.setNavigationBarColor(
                    color = Colors.Trans, darkIcons = false
                )
            }
        }
        DDTheme {
            ProvideWindowInsets(content = {
            })
        }
    }
}
