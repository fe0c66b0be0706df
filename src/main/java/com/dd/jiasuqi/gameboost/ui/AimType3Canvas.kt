/*
 * Singleton (DrawScope) -> Unit value that runs DrawAim3 on each scope given.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

object AimType3Canvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.DrawAim3()
    }
}
