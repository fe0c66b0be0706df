/*
 * Turns a span function that takes the item into the index-only span callback a lazy grid expects,
 * reading items[index] on each call.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class GridItemSpanProvider(
    private val spanOf: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanOf(scope, index, items[index])
    }
}
