/*
 * Draws a Material top app bar inside a Surface, so the Surface paints the background colour and
 * shadow. The inner TopAppBar stays transparent and flat and only lays out the title, navigation
 * icon and actions.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * contentColor defaults to contentColorFor(backgroundColor), so passing only a different
 * backgroundColor also changes the default colour of the title and icons, unless contentColor is
 * given explicitly.
 */
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // Color and elevation come from the surrounding Surface; the bar itself stays transparent and flat
    Surface(
        modifier = modifier,
        color = backgroundColor,
        elevation = elevation
    ) {
        // contentPadding goes on the inner bar rather than the Surface, so the Surface colour also
        // fills the padded area around the bar's content.
        TopAppBar(
            title = title,
            modifier = Modifier.padding(contentPadding),
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = Color.Transparent,
            contentColor = contentColor,
            elevation = 0.dp
        )
    }
}
