/*
 * Returns a cached draw result that applies DrawGradientContent each time the content draws.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

object GradientCacheDraw : (CacheDrawScope) -> DrawResult {

    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        return cacheScope.onDrawWithContent(DrawGradientContent)
    }

}
