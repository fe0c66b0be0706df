/*
 * Turns a tap on the dialog's colorful title into navigation: the annotation under the tapped
 * offset supplies a URL that opens the webView route.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.util.logD
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ColorfulTitleClick(
    private val infoData: CommonDialogState,
    private val navController: NavHostController,
    private val showDialog: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(offSet: Int) {

        logD("offset ： $offSet")
        val annotatedString = infoData.colorfulTitle
        // Querying the range offset..offset matches only annotations covering the tapped
        // character, so a tap on plain text finds none and does nothing.
        annotatedString.getStringAnnotations(
            offSet,
            offSet
        ).firstOrNull()
            ?.let { linkInfo: AnnotatedString.Range<String> ->
                if (linkInfo.item.isNotEmpty()) {
                    // The URL is encoded so its slashes and query characters stay inside one route
                    // segment instead of splitting the route.
                    navController.navigate(
                        "webView/${URLEncoder.encode(
                            linkInfo.item,
                            StandardCharsets.UTF_8.toString()
                        )}/0/0",
                        SingleTopNavOptions
                    )
                    if (infoData.contextJumpCloseDialog) {
                        showDialog.value = false
                    }
                }
            }
    }
}
