/*
 * Turns a tap on a link in the dialog's colorful body text into navigation to the webView route,
 * using the annotation under the tapped offset as the URL.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.util.logD
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class ContextLinkClick(
    private val infoData: CommonDialogState,
    private val navController: NavHostController,
    private val showDialog: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(offSet: Int) {

        logD("offset ： $offSet")
        val annotatedString = infoData.colorfulcontext
        // Only the first annotation covering the tapped character is used, and an annotation with
        // an empty value is ignored.
        annotatedString.getStringAnnotations(
            offSet,
            offSet
        ).firstOrNull()
            ?.let { linkInfo: AnnotatedString.Range<String> ->
                if (linkInfo.item.isNotEmpty()) {
                    // Encoding keeps the URL inside one route segment, and the trailing /0/0
                    // supplies the route's last two segments.
                    navController.navigate(
                        "webView/${URLEncoder.encode(
                            linkInfo.item,
                            StandardCharsets.UTF_8.toString()
                        )}/0/0",
                        ContextSingleTopNavOptions
                    )
                    if (infoData.contextJumpCloseDialog) {
                        showDialog.value = false
                    }
                }
            }
    }
}
