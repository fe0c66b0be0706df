package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

/**
 * Gives every item the same null content type, so the lazy list treats all items as one type.
 */
class AfterSearchPageNoContentType(
    private val items: List<ServerData>
) : (Int) -> Any? {
    // The item is still fetched, but no content type is given
    override fun invoke(index: Int): Any? = items[index].run { null }
}
