/*
 * Wraps DrawAim3 as a DrawScope lambda for drawing aim type 3.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

private val AimType3Draw: DrawScope.() -> Unit = {
    DrawAim3()
}
