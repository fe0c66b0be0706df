/*
 * Adapts a (scope, index, item) span function to the grid's (scope, index) form by fetching the
 * item at that index.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class HotGamesListItemSpan(private val span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan, private val items: List<Any>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        return span.invoke(scope, index, items[index])
    }
}
