package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

private class ServiceItemTypeSecond(
    private val items: List<ServerData.Server>
) : (Int) -> Any? {
    // Items have no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // An index out of range still throws here, even though the result is discarded.
        items[index]
        return null
    }
}
