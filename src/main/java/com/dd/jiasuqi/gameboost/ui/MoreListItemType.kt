/*
 * Returns null as the content type for every index, but first reads items[index], which throws
 * when the index is out of range.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

class MoreListItemType(
    val items: List<ServerData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
