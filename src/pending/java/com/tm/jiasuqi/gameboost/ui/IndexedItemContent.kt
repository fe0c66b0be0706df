package com.tm.jiasuqi.gameboost.ui

import com.tm.jiasuqi.gameboost.mode.ToolDataV2

// Key lambda for the grid: applies the key block to the item at the given index.
class IndexedItemContent(
    val block: (Int, ToolDataV2) -> Any,
    val items: List<ToolDataV2>
) : Function1<Int, Any> {
    /**
     * An index outside items throws instead of returning a key.
     */
    override fun invoke(itemIndex: Int): Any {
        return block(itemIndex, items[itemIndex])
    }
}
