/*
 * Gives a lazy grid span lookups by index. It fetches items[index] and passes the scope, the index
 * and the item to the span callback.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class IndexedSpanAdapter<T>(
    private val span: (LazyGridItemSpanScope, Int, T) -> GridItemSpan,
    private val items: List<T>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
