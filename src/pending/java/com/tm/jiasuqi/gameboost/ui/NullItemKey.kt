package com.tm.jiasuqi.gameboost.ui

import com.tm.jiasuqi.gameboost.mode.ToolDataV2

// Content type lambda for the grid: every item has the same (null) content type.
class NullItemKey(
    val items: List<ToolDataV2>
) : Function1<Int, Any?> {

    /**
     * The lookup returns nothing useful, but an index outside items still throws.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
