/*
 * Supplies a drawWithCache block whose cached result draws every frame through a new
 * GradientOverlayDrawer, which paints content, then a gradient.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class GradientDrawWithCache : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(drawWithCache: CacheDrawScope): DrawResult {
        return drawWithCache.onDrawWithContent(GradientOverlayDrawer())
    }
}
