/*
 * Adapts an (index, color) grid span function into one that takes only an index into items.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.Color

class ItemsIndexedSpan(
    private val span: LazyGridItemSpanScope.(index: Int, item: Color) -> GridItemSpan,
    private val items: List<Color>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up items at p2, so p2 must be within its bounds or the indexing throws.
     */
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan =
        span(p1, p2, items[p2])
}
