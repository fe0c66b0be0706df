/*
 * Turns an index into a lazy grid key by fetching the server and applying the key function.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

private class ServiceKeyLookupFirst(
    private val key: (index: Int, item: ServerData.Server) -> Any,
    private val items: List<ServerData.Server>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
