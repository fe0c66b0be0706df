/*
 * Wraps DrawAim4 as a DrawScope lambda for drawing aim type 4.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

private val AimType4Draw: DrawScope.() -> Unit = {
    DrawAim4()
}
