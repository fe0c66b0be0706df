/*
 * Draws one dashed horizontal line across the full width at the very top of the drawing area.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

val ChooseModeDividerDraw: DrawScope.() -> Unit = {
    drawLine(
        color = Color(0xFF42535C),
        start = Offset(0f, 0f),
        end = Offset(size.width, 0f),
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(10f, 10f),
            phase = 10f
        )
    )
}
