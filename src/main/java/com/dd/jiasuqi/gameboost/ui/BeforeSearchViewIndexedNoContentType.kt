package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

/**
 * Returns null for every index, so no item gets its own content type.
 */
class BeforeSearchViewIndexedNoContentType(
    private val items: List<ServerData>
) : (Int) -> Any? {
    // The item is still fetched, but no content type is given
    override fun invoke(index: Int): Any? = items[index].run { null }
}
