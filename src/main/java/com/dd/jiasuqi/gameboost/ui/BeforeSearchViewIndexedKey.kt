/*
 * Maps a grid index to a key by passing both the index and its ServerData to key.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

class BeforeSearchViewIndexedKey(
    private val key: (Int, ServerData) -> Any,
    private val items: List<ServerData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
