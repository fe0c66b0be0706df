package com.tm.jiasuqi.gameboost.ui

private class KeyAdapter<T>(private val items: List<T>) : (Int) -> Any? {
    // Items have no content type; only the index lookup is done.
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index even though the item is unused.
        items[index]
        return null
    }
}
