/*
 * Wraps DrawAim1 as a DrawScope lambda for drawing aim type 1.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

private val AimType1Draw: DrawScope.() -> Unit = {
    DrawAim1()
}
