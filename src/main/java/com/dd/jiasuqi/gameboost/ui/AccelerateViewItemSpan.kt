/*
 * Adapts a span function that needs the item itself into the (scope, index) form. The item is
 * fetched from items by index on each call.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private fun AccelerateViewItemSpan(
    span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    items: List<Any?>
): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    return { gridItemSpanScope: LazyGridItemSpanScope, index: Int ->
        span(gridItemSpanScope, index, items[index])
    }
}
