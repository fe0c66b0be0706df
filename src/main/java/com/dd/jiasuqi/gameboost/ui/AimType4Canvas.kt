/*
 * Singleton (DrawScope) -> Unit value that runs DrawAim4 on each scope given.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

object AimType4Canvas : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.DrawAim4()
    }
}
