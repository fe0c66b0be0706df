/*
 * Draws two top bars that share one layout: a strip sized by topInsetHeight, then a TopAppBar with
 * a one-line bold title, both in the caller's backgroundColor. They differ only in the back
 * control, which is an arrow IconButton in one and a clickable mipmap image in the other. Each
 * press runs the caller's onBack first. It then steps back inside the given WebView when its
 * history allows, and otherwise asks the current MainActivity to handle back. Callers add trailing
 * controls through actions.
 */
package app.ui.accbtn

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.insets.topInsetHeight
import app.ui.theme.AppColors
import app.util.logMessage

import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R

/**
 * Top bar whose back control is a Material arrow IconButton. Pass view when the screen hosts a
 * WebView, so that back walks through its pages before leaving the screen.
 */
@Composable
fun arrowBackTopBar(
    title: String,
    backgroundColor: Color = AppColors.backgroundColor,
    view: WebView? = null,
    onBack: () -> Unit = { },
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Stacks the strip above the bar with top-start alignment, so the whole header is one block
    // for the caller to place.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The strip uses the same backgroundColor as the bar, and the bar has zero elevation, so
        // strip and bar read as one continuous colour with no shadow line between them.
        Spacer(
            modifier = Modifier
                .topInsetHeight()
                .fillMaxWidth()
                .background(backgroundColor)
        )
        // Long titles are cut to one line with an ellipsis instead of wrapping and growing the
        // bar.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    style = TextStyle(
                        color = AppColors.titleColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            navigationIcon = {
                IconButton(onClick = {
                    onBack();
                    // Go back in the WebView history if possible, otherwise leave the screen
                    view?.let {
                        // canGoBack is queried here for the log and again for the branch below.
                        logMessage("it.canGoBack() :" + it.canGoBack())
                        if (it.canGoBack()) {
                            it.goBack()
                        }else{
                            // When the WebView is on its first page, back leaves the screen
                            // through the activity instead of doing nothing.
                            MainActivity.getCurrentActivity()?.onBackPressed()
                        }
                    } ?: run {
                        // The elvis branch runs when view is null. It also runs when the let block
                        // yields null, which happens if getCurrentActivity returned null there,
                        // and the repeated null-safe call then does nothing.
                        MainActivity.getCurrentActivity()?.onBackPressed()
                    }
                }) {
                    // With a null contentDescription, screen readers announce no label for the
                    // arrow. The tint matches the title colour.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        tint = AppColors.titleColor
                    )
                }
            },
            actions = actions,
            backgroundColor = backgroundColor,
            elevation = 0.dp
        )
    }
}
/**
 * Same bar and back logic as arrowBackTopBar, with a 28dp image in place of the IconButton.
 */
@Composable
fun imageBackTopBar(
    title: String,
    backgroundColor: Color = AppColors.backgroundColor,
    view: WebView? = null,
    onBack: () -> Unit = { },
    actions: @Composable RowScope.() -> Unit = {}
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(
            modifier = Modifier
                .topInsetHeight()
                .fillMaxWidth()
                .background(backgroundColor)
        )
        TopAppBar(
            title = {
                Text(
                    text = title,
                    style = TextStyle(
                        color = AppColors.titleColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            navigationIcon = {
                Image(
                    painter = painterResource(R.mipmap.ic_detail_back),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(28.dp)
                        .clickable {
                            // Only the 28dp image is clickable, because clickable comes after
                            // padding and size in the chain. onBack still runs before any
                            // navigation.
                            onBack();
                            // Go back in the WebView history if possible, otherwise leave the screen
                            view?.let {
                                logMessage("it.canGoBack() :" + it.canGoBack())
                                if (it.canGoBack()) {
                                    it.goBack()
                                }else{
                                    MainActivity.getCurrentActivity()?.onBackPressed()
                                }
                            } ?: run {
                                // Same fallback as in arrowBackTopBar: it covers a null view and,
                                // with a null-safe repeat, a missing current activity.
                                MainActivity.getCurrentActivity()?.onBackPressed()
                            }
                        }
                )
            },
            actions = actions,
            backgroundColor = backgroundColor,
            elevation = 0.dp
        )
    }
}
