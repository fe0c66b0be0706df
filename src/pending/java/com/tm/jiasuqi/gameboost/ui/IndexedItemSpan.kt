/*
 * Adapts a per-item span block to the grid's (scope, index) span lambda by looking up the
 * ToolDataV2 at each index.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.tm.jiasuqi.gameboost.mode.ToolDataV2

class IndexedItemSpan(
    val block: (LazyGridItemSpanScope, Int, ToolDataV2) -> GridItemSpan,
    val items: List<ToolDataV2>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        itemIndex: Int
    ): GridItemSpan {
        // Throws IndexOutOfBoundsException if the grid asks for an index at or past items.size.
        return block(scope, itemIndex, items[itemIndex])
    }
}
