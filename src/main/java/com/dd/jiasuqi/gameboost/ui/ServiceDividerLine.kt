/*
 * Draws a dashed line one dp thick along the top edge, spanning the full drawing width.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private val ServiceDividerLine: DrawScope.() -> Unit = {
    val w = size.width
    drawLine(
        color = Color(0xFF42535C),
        Offset(0f, 0f),
        Offset(w, 0f),
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f)
    )
}
