/*
 * Builds the screen header used across the app: a strip the height of the status bar in the header
 * color, then a Material top bar with a one-line white title, a back arrow and actions the caller
 * supplies. The arrow runs the caller's backClick hook first. It then either steps the given
 * WebView back one page or pops the navigation back stack taken from LocalNavController. Screens
 * that host a WebView pass it in, so in-page navigation goes back a page before it leaves the
 * screen.
 */
package com.dd.jiasuqi.gameboost.ui.views

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.logD
import com.google.accompanist.insets.statusBarsHeight

/**
 * Draws a top bar whose arrow first calls backClick, then steps back in the WebView history if it
 * can, else pops the navigation back stack. content fills the bar's action area on the right.
 */
@Composable
fun AppBar(
    title: String,
    bgColor: Color = Colors.accMainBgColor,
    webView: WebView? = null,
    backClick: () -> Unit = { },
    content: @Composable RowScope.() -> Unit = {}
) {
    // Read during composition, since composition locals can only be read from composable code; the
    // click lambda below captures this controller.
    val navController = LocalNavController.current
    // The Spacer and the bar stack top to bottom so the bar sits just below the top inset.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fills the top inset area with the bar's own color, so the status bar region and the bar
        // read as one strip.
        Spacer(
            modifier = Modifier
                .statusBarsHeight()
                .fillMaxWidth()
                .background(bgColor)
        )
        // Elevation is 0 so no shadow line shows between the inset strip and the bar.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    backClick();
                    // Go back in the WebView history if possible, otherwise leave the screen
                    webView?.let {
                        // canGoBack is read again for the branch below; the logged value is only a
                        // trace.
                        logD("it.canGoBack() :" + it.canGoBack())
                        // Example: after a WebView has loaded two pages this is true, so the first
                        // tap goes back one page; a second tap, with no history left, pops the
                        // screen.
                        if (it.canGoBack()) {
                            it.goBack()
                        }else{
                            // backClick has already run by this point, so it runs on every tap,
                            // whether the tap goes back a page or leaves the screen.
                            navController.popBackStack()
                        }
                    } ?: run {
                        // With no WebView, the arrow always leaves the screen after backClick.
                        navController.popBackStack()
                    }
                }) {
                    // A null contentDescription leaves the icon out of accessibility reading.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        tint = Colors.white
                    )
                }
            },
            actions = content,
            backgroundColor = bgColor,
            elevation = 0.dp
        )
    }
}
