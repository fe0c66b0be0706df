/*
 * Draws the content first, then paints a horizontal two-colour gradient over it with SrcAtop, so
 * only pixels the content already covered get tinted.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Tints the drawn content with a horizontal gradient, keeping only the content's pixels.
object DrawGradientContent : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        drawGradient(scope)
    }

    private fun drawGradient(scope: ContentDrawScope) {
        with(scope) {
            // Must come before the rect: SrcAtop keeps destination alpha, so transparent areas
            // stay transparent.
            drawContent()
            // With no size given, the rect fills the whole draw area.
            drawRect(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xffcb2665),
                        Color(0xffff899a)
                    )
                ),
                blendMode = BlendMode.SrcAtop
            )
        }
    }
}
