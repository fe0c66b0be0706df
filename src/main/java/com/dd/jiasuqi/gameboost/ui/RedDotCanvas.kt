/*
 * Draw callback that paints a red dot with a 4.dp radius, but only when the item's hasRed flag is
 * set.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.dd.jiasuqi.gameboost.mode.UserCenterItemsData

class RedDotCanvas(private val item: UserCenterItemsData) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        if (item.hasRed) {
            // The centre's y is a fixed 12 pixels, not dp, so the dot's vertical position inside
            // the canvas shifts with screen density.
            canvas.drawCircle(
                Color(0xFFFF3333),
                radius = with(canvas) { 4.dp.toPx() },
                center = Offset(canvas.size.width / 2, 12F)
            )
        }
    }
}
