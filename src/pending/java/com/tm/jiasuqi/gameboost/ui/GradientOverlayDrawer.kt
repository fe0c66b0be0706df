/*
 * Paints the node's own content, then a horizontal two-colour gradient over the whole draw area.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientOverlayDrawer : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawText: ContentDrawScope) {
        drawText.drawGradientOverlay()
    }

    /**
     * drawContent must run first, because SrcAtop keeps gradient pixels only where content already
     * exists, so the gradient tints just the glyphs.
     */
    fun ContentDrawScope.drawGradientOverlay() {
        //绘制文本
        drawContent()
        //绘制渐变
        drawRect(
            brush = Brush.horizontalGradient(
                listOf(
                    Color(0xFFF6D5C0),
                    Color(0xFFE2A170),
                ),
            ),
            blendMode = BlendMode.SrcAtop
        )
    }
}
