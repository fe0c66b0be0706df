/*
 * Adapts a span callback that also receives the server into the index-only form that a lazy grid
 * span lookup uses.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dd.jiasuqi.gameboost.mode.ServerData

private class ServiceItemSpanSecond(
    private val span: (LazyGridItemSpanScope, Int, ServerData.Server) -> GridItemSpan,
    private val items: List<ServerData.Server>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must lie within items, so the list must match the grid's item count.
        return span(scope, index, items[index])
    }
}
