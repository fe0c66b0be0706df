/*
 * Computes a grid cell's span from its position. The lazy grid supplies the scope and index, and
 * the ServerData at that index is looked up before span is called.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dd.jiasuqi.gameboost.mode.ServerData

class BeforeSearchViewIndexedSpan(
    private val span: (LazyGridItemSpanScope, Int, ServerData) -> GridItemSpan,
    private val items: List<ServerData>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
