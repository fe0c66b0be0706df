/*
 * Provides a drawing lambda that strokes a thin dashed line across the top edge of the DrawScope
 * it receives.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * 中文：虚线分割线
 */
val DividerLine = run {
    return@run fun(canvas: DrawScope) {
        // Width is 1dp converted to pixels by the canvas density, and the dashes alternate 10px
        // drawn and 10px gap.
        canvas.drawLine(
            color = Color(0xFF42535C),
            start = Offset(0f, 0f),
            end = Offset(canvas.size.width, 0f),
            strokeWidth = with(canvas) { 1.dp.toPx() },
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f), 10f
            )
        )
    }
}
